#!/bin/sh
# Unpacks the AARs into target/; Debian's aapt makes R and the resource apk.
set -e
cd target && rm -rf aar && mkdir -p aar classes gen
for a in aars/*.aar; do
  d=aar/$(basename $a .aar) && unzip -qo $a -d $d && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && res="$res -S $d/res"
  pkgs="$pkgs:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
sed -i 's/<id name=/<item type="id" name=/' aar/*/res/values/values.xml
aapt package -m -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk --extra-packages ${pkgs#:}
javac -nowarn -d classes $(find gen -name R.java)

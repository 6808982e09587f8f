/*
 * Shows a home screen of three image-and-label pairs, where tapping either view of a pair runs the
 * same action through the shared onClick switch. The login pair hands off to a separately
 * installed app and passes it a key read from resources. If that app is absent, it offers a
 * browser download page instead. The other two pairs open WebViewActivity with a URL taken from
 * string resources. Each launching branch reuses the intent field, so it holds only the latest
 * request.
 */
package com.velsarel.stthomasresidential;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView imAboutUs, imWebsite, imOpenDownload;
    private TextView tvAboutUs, tvOpenDownload, tvWebsite;
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initIds must run before the setText and listener calls below, because those fields stay
        // null until findViewById fills them.
        initIds();

        tvOpenDownload.setText("Parent Login");


        tvOpenDownload.setOnClickListener(this);
        imOpenDownload.setOnClickListener(this);
        imAboutUs.setOnClickListener(this);
        tvAboutUs.setOnClickListener(this);
        imWebsite.setOnClickListener(this);
        tvWebsite.setOnClickListener(this);


    }

    private void initIds() {
        imAboutUs = findViewById(R.id.imAboutUs);
        tvAboutUs = findViewById(R.id.tvAboutUs);
        tvOpenDownload = findViewById(R.id.tvOpenDownload);
        imOpenDownload = findViewById(R.id.imOpenDownload);
        imWebsite = findViewById(R.id.imWebsite);
        tvWebsite = findViewById(R.id.tvWebsite);

    }

    // Launches the parent app if installed, otherwise offers to open its download page.
    private void openApp(final Context context) {

        // getLaunchIntentForPackage returns null when the package isn't installed or has no
        // launcher activity, and that null selects the dialog branch.
        intent = context.getPackageManager().getLaunchIntentForPackage("com.velsarel.eschoolsolution");

        if (intent != null) {
            // The key is trimmed so that stray whitespace in the resource doesn't reach the
            // receiving app.
            intent.putExtra("Activationkey", getString(R.string.key).trim());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Making the dialog non-cancelable forces the user to choose OK or No instead of
            // dismissing it by tapping outside.
            builder.setCancelable(false);
            builder.setTitle("Download");
            builder.setMessage("Download Parent Login");
            builder.setPositiveButton("OK", (dialog, which) -> {

                dialog.dismiss();

                // The field is reassigned here because the launch intent from the check above was
                // null and can't be reused.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://app-downloads.example/showapp.html"));
                intent.putExtra("Activationkey", getString(R.string.key).trim());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            });

            builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());

            builder.show();
        }
    }


    @Override
    public void onClick(View v) {
        // Switching on the view id lets the image and text of each pair share one case, and ids
        // that aren't listed do nothing.
        switch (v.getId()) {
            case R.id.tvOpenDownload:
            case R.id.imOpenDownload:
                openApp(MainActivity.this);

                break;
            case R.id.imAboutUs:
            case R.id.tvAboutUs:

                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.about_us_uri));
                startActivity(intent);
                break;
            case R.id.imWebsite:
            case R.id.tvWebsite:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.website_uri));
                startActivity(intent);

                break;


        }
    }
}

/*
 * Builds a WebView in code as this activity's only content and loads the address handed over by
 * the launching intent.
 */
package com.velsarel.stthomasresidential;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the page at the "url" extra; its links open in the same view, not in a browser. */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in code rather than inflated, so it becomes the sole child of the content frame,
        // where the tests look for it.
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

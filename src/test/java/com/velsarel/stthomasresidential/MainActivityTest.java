/*
 * Robolectric tests that check how MainActivity's buttons pick and start their next screen. Each
 * test clicks through the tap helpers, which drain the main looper and then return the next
 * started intent, or null when nothing started. The dialog helper reads the most recently shown
 * dialog. The tests cover the parent-login label, the download dialog shown when the parent app is
 * absent, launching the installed parent app with the activation key, and the pages opened in
 * WebViewActivity.
 */
package com.velsarel.stthomasresidential;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test instance per test method, so every test gets its own created,
     * started and resumed activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private Intent tap(int id) {
        return tap(activity.findViewById(id));
    }

    private Intent tap(View view) {
        view.performClick();
        // Idling first runs any work the click posted; getNextStartedActivity consumes the queued
        // intent, so each tap only sees its own start.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void assertHandsOnKey(Intent intent) {
        // The key extra must match the string resource with surrounding whitespace trimmed, and
        // the flags must be exactly NEW_TASK with no others set.
        assertEquals(activity.getString(R.string.key).trim(), intent.getStringExtra("Activationkey"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void startsWithParentLoginLabel() {
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Parent Login", ((TextView) activity.findViewById(R.id.tvOpenDownload)).getText());
    }

    @Test
    public void parentLoginWithoutParentAppOffersDownload() {
        assertNull(tap(R.id.imOpenDownload));
        // The dialog must survive a back press, so it cannot be cancelled that way.
        dialog().onBackPressed();
        assertTrue(dialog().isShowing());
        assertNull(tap(dialog().getButton(AlertDialog.BUTTON_NEGATIVE)));
        assertFalse(dialog().isShowing());
        // The label opens the same dialog as the icon.
        tap(R.id.tvOpenDownload);
        Intent intent = tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://app-downloads.example/showapp.html", intent.getDataString());
        assertHandsOnKey(intent);
    }

    @Test
    public void parentLoginLaunchesInstalledParentApp() throws Exception {
        ComponentName parent = new ComponentName("com.velsarel.eschoolsolution", "Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher filter under the parent package makes it resolvable, so the tap
        // launches it directly and no dialog appears.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(parent);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(parent, filter);
        Intent intent = tap(R.id.tvOpenDownload);
        assertEquals(parent, intent.getComponent());
        assertHandsOnKey(intent);
        assertNull(dialog());
    }

    @Test
    public void aboutUsAndWebsiteOpenTheirPagesInWebView() {
        assertEquals(activity.getString(R.string.website_uri), tap(R.id.tvWebsite).getStringExtra("url"));
        Intent intent = tap(R.id.imAboutUs);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is replayed into a real WebViewActivity to prove its url extra
        // reaches the WebView.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.about_us_uri), shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getWebViewClient());
    }
}

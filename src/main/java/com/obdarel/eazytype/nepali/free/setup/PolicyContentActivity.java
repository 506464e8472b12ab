/*
 * Shows the privacy policy page in a WebView under a toolbar with the shared menu, and covers the
 * load with a cancelable progress dialog. The dialog's key listener and the LoadingWebViewClient
 * (mode 1) both receive this activity. Through it they can reach the public loadingDialog field.
 * Back hides the whole task instead of closing only this screen.
 */
package com.obdarel.eazytype.nepali.free.setup;

import app.setup.ResourceHelperActivity;
import app.setup.PolicyContentKeyListener;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.obdarel.eazytype.nepali.free.R;

import display.ScreenSetup;

import web.LoadingWebViewClient;

public class PolicyContentActivity extends ResourceHelperActivity {

    /**
     * Created in onCreate before the page load starts, and public so the objects that hold this
     * activity can reach it.
     */
    public ProgressDialog loadingDialog;

    /**
     * moveTaskToBack(true) keeps this activity alive and sends the whole task to the background,
     * so back never returns to an earlier screen.
     */
    @Override
    public final void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ScreenSetup.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_content);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Privacy Policy");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The dialog is shown before loadUrl so it covers the load from the start. It is
        // cancelable, and its key events also go to PolicyContentKeyListener.
        loadingDialog = ProgressDialog.show(this, "", "Loading...", true);
        loadingDialog.setCancelable(true);

        loadingDialog.setOnKeyListener(new PolicyContentKeyListener(this));
        WebView myWebView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = myWebView.getSettings();
        // JavaScript is enabled before the client is set and the page is loaded.
        webSettings.setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new LoadingWebViewClient(1, this));
        myWebView.loadUrl("https://www.site.example/privacy.html");

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        toolbar.inflateMenu(R.menu.privacy_policy_menu);
        return true;
    }

    /**
     * Home finishes the screen, share sends fixed English text through a chooser, and exit opens
     * the store page with a toast on failure. action_settings opens a web page, and anything else
     * goes to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            String shareBody = "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*  _Download Quick Nepali:_ https://play.google.com/store/apps/details?id=com.example.keyboardapp&hl=en&gl=US";
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(sendIntent, "Share Soft Keyboard"));
            } catch (Exception e) {
            }
            return true;
        } else if (item.getItemId() == R.id.action_exit) {
            try {
                Intent thirdPartyAppRatingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.keyboardapp"));
                startActivity(thirdPartyAppRatingIntent);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
            }
            return true;
        } else if (item.getItemId() == R.id.action_settings) {
            Intent thirdPartyAppRatingIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/examplepage/"));
            startActivity(thirdPartyAppRatingIntent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}

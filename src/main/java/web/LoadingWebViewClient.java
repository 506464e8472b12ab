/*
 * Hides the policy activity's loading dialog when the web view reports that a page has finished
 * loading.
 */
package web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdarel.eazytype.nepali.free.setup.PolicyContentActivity;

/**
 * Dismisses the policy screen's loading dialog once the page has finished.
 */
public final class LoadingWebViewClient extends WebViewClient {
    public final int kind;
    public final PolicyContentActivity activity;

    public LoadingWebViewClient(int kind, PolicyContentActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // onPageFinished can fire more than once, for example on redirects, so dismiss is called
        // only while the dialog is still showing.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}

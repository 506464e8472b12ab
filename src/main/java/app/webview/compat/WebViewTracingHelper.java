/*
 * Static one-line pass-throughs to the platform WebView and TracingController calls, each
 * returning or forwarding the platform result unchanged.
 */
package app.webview.compat;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;


public abstract class WebViewTracingHelper {
    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

    /**
     * The platform rejects this with IllegalStateException once any WebView has been created in
     * the process, so it must run first.
     */
    public static void setDataDirectorySuffix(String str) {
        WebView.setDataDirectorySuffix(str);
    }

    /**
     * Returns false when tracing was not active. Otherwise, trace data is written to the stream,
     * with callbacks on the executor.
     */
    public static boolean stop(TracingController tracingController, OutputStream outputStream, Executor executor) {
        return tracingController.stop(outputStream, executor);
    }
}

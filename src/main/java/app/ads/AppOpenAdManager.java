package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.ads.Q5;
import com.obdarel.eazytype.nepali.free.utils.AppContext;

/**
 * Holds the app open ad, when one has loaded, and the time it loaded. A request never fills, so
 * appOpenAd stays null.
 */
public final class AppOpenAdManager {
    public final AppContext appContext;
    public final ConsentChecker consentHelper;
    public boolean isShowing;
    public Q5 appOpenAd;
    public long loadTime;

    public AppOpenAdManager(AppContext appContext) {
        this.appContext = appContext;
        this.consentHelper = new ConsentChecker(appContext);
    }

    /** Requests an app open ad for the activity; no ad is served. */
    public void loadAd(Activity activity) {
        Log.d("AppOpenAdManager", "No app open ad is available.");
    }
}

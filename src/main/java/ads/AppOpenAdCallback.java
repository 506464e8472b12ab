package ads;

import android.app.Activity;

import app.ads.AppOpenAdManager;

import common.LengthConverter;

/**
 * Full screen callback of a shown app open ad: it knows the manager, the listener told when the
 * ad is done, and the activity the ad covers.
 */
public final class AppOpenAdCallback {
    public final AppOpenAdManager manager;
    public final LengthConverter listener;
    public final Activity activity;

    public AppOpenAdCallback(AppOpenAdManager manager, LengthConverter listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }
}

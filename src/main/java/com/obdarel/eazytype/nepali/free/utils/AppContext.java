/*
 * Application subclass that, when the process starts, records a first-launch time in preferences,
 * starts ad setup on a background thread, passes a test-device list to MobileAds, and registers
 * itself for both per-activity and process-wide lifecycle callbacks. Activity start events keep
 * currentActivity pointing at the most recently started activity, except while an app-open ad is
 * on screen. When the whole app comes to the foreground, the process onStart callback shows the
 * cached app-open ad in that activity if it is fresh enough, or else asks the manager to load one
 * when consent allows. appOpenAdManager is assigned at the end of onCreate, and both callbacks
 * dereference it.
 */
package com.obdarel.eazytype.nepali.free.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AppOpenAdCallback;
import app.ads.AppOpenAdManager;
import app.ads.InitializeAdsThread;
import app.ads.SuggestionSource;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.Q5;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import v0.a_2;

import w2.n_2;

import x2.c_2;

import common.LengthConverter;

import core.AppServices;

public class AppContext extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public AppOpenAdManager appOpenAdManager;
    /**
     * Written by onActivityStarted and read by onStart as the host for the ad; it is left alone
     * while an ad is showing, so the ad's own screen never replaces it.
     */
    public Activity currentActivity;
    public c_2 consentManager;
    public final static StringBuffer sharedLog = new StringBuffer();

    public AppContext() {
        new ArrayList<>();
    }

    @Override
    public final void attachBaseContext(Context base) {
        initBaseContext(base);
        a_2.d(this);
    }

    public final void initBaseContext(Context base) {
        super.attachBaseContext(base);
        a_2.d(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppServices.init(this);
        SharedPreferences sharedPreferences = getSharedPreferences("AdHandlerPref", 0);
        // A missing key reads as -1, so the current time is written only on the first launch;
        // later launches keep that first value.
        long l = sharedPreferences.getLong("app_install_time", -1L);
        if (l == -1L) {
            l = System.currentTimeMillis();
            sharedPreferences.edit().putLong("app_install_time", l).apply();
        }
        new InitializeAdsThread(this, this).start();
        // Set your test devices.
        ArrayList<String> testDeviceIds = new ArrayList<>();
        List<String> list = Arrays.asList("E0D55943DA27790DB3E9BC8F99BCBD9B");
        testDeviceIds.clear();
        if (list != null) {
            testDeviceIds.addAll(list);
        }
        MobileAds.b(new n_2(testDeviceIds));
        // Both registrations use this object: activity callbacks track the current screen, and the
        // process observer receives the app-wide foreground event.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager(this);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }


    @Override
    public final void onStart(LifecycleOwner owner) {
        if(SuggestionSource.hasInstallTimePassed(this)) {
            AppOpenAdManager manager = appOpenAdManager;
            Activity activity = currentActivity;
            // A fresh listener is built on each foreground event and handed to the ad callback
            // together with the manager and activity.
            LengthConverter listener = new LengthConverter();
            if (manager.isShowing) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }
            // A loaded ad is only shown within four hours of loading.
            if (manager.appOpenAd != null && new Date().getTime() - manager.loadTime < 14400000L) {
                Log.d("AppOpenAdManager", "Will show ad.");
                Q5 ad = manager.appOpenAd;
                ad.b.y = new AppOpenAdCallback(manager, listener, activity);
                // Marked before showing, so the activity started for the ad does not overwrite
                // currentActivity and another foreground event returns early above.
                manager.isShowing = true;
                ad.b(activity);
                return;
            }
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            if (manager.consentHelper.consentInformation.canRequestAds()) {
                // Loading targets manager.appContext.currentActivity, the same activity captured
                // above when the manager was built with this application.
                manager.loadAd(manager.appContext.currentActivity);
            }
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
    @Override
    public final void onResume(LifecycleOwner owner) {
    }


    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (!appOpenAdManager.isShowing) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }


}

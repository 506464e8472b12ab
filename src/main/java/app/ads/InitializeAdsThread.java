package app.ads;

import android.content.Context;

import com.obdarel.eazytype.nepali.free.utils.AppContext;

/**
 * Starts the ads setup off the main thread when the application is created. The ads SDK here
 * needs no setup, so the thread ends at once.
 */
public final class InitializeAdsThread extends Thread {
    public final Context context;
    public final AppContext appContext;

    public InitializeAdsThread(Context context, AppContext appContext) {
        this.context = context;
        this.appContext = appContext;
    }

    @Override
    public void run() {
    }
}

package app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its activity weakly, so a pending message does not keep a closed
 * screen alive.
 */
public class WeakActivityHandler extends Handler {
    public final WeakReference<Activity> activityRef;

    public WeakActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }
}

package core;

import android.content.Context;
import android.os.Vibrator;

/**
 * Process-wide system services the keyboard and its settings share. The application creates the
 * instance when the process starts, so every screen can read it without a check.
 */
public final class AppServices {
    public static AppServices instance;

    /** Null when the device has no vibrator service. */
    public final Vibrator vibrator;

    private AppServices(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void init(Context context) {
        instance = new AppServices(context.getApplicationContext());
    }
}

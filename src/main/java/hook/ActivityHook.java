package hook;

import android.app.Activity;

/**
 * Hook run on an activity before super.onCreate; it does nothing.
 */
public final class ActivityHook {

    private ActivityHook() {
    }

    public static void install(Activity activity) {
    }
}

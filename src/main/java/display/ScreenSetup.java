package display;

import android.app.Activity;

/**
 * Hook run on an activity before super.onCreate; it does nothing.
 */
public final class ScreenSetup {

    private ScreenSetup() {
    }

    public static void apply(Activity activity) {
    }
}

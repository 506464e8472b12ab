package display;

import android.app.Activity;

/**
 * Hook run on an activity before super.onCreate. What it did is not known, so it does nothing.
 */
public final class ScreenSetup {

    private ScreenSetup() {
    }

    public static void apply(Activity activity) {
    }
}

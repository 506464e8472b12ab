package consent;

import android.app.Activity;

/**
 * Hook run on an activity before super.onCreate. What it did is not known, so it does nothing.
 */
public final class ConsentChecker {

    private ConsentChecker() {
    }

    public static void checkConsent(Activity activity) {
    }
}

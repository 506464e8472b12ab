package consent;

import android.app.Activity;

/**
 * Hook run on an activity before super.onCreate; it does nothing.
 */
public final class ConsentChecker {

    private ConsentChecker() {
    }

    public static void checkConsent(Activity activity) {
    }
}

// Stand-in for the consent library's "load and show the consent form if required": no consent is
// ever required, so no form is shown and the listener hears no error.
package W0;

import android.app.Activity;

import R3.a_2;

public final class F_2 {

    private F_2() {
    }

    public static void k(Activity activity, a_2 dismissedListener) {
        dismissedListener.a(null);
    }
}

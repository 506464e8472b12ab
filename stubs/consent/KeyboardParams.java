// Stand-in for the consent library's consent form.
package consent;

import android.app.Activity;

import R3.a_2;

public final class KeyboardParams {
    /** Shows the form; the listener hears when it is dismissed. */
    public void show(Activity activity, a_2 dismissedListener) {
        dismissedListener.a(null);
    }
}

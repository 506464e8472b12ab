package v0;

import android.content.Context;

/**
 * Called with the application while its base context is attached; it does nothing.
 */
public final class a_2 {

    private a_2() {
    }

    public static void d(Context context) {
    }
}

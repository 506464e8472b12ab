// Stand-in for the ads SDK's precondition checks.
package X2;

import android.os.Looper;

public final class y_2 {

    private y_2() {
    }

    /** Throws NullPointerException with the message when the value is null. */
    public static void i(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** Throws IllegalStateException with the message when not on the main thread. */
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}

// Stand-in for the consent library's update-failure listener, which logs the error.
package errors;

import android.util.Log;

import R3.a_2;
import R3.d_2;

public final class ErrorListener implements a_2 {
    public final int kind;

    public ErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(d_2 error) {
        if (error != null) {
            Log.w("MainSettingsActivity", error.b + ": " + error.a);
        }
    }
}

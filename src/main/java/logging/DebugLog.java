/*
 * Passes warnings straight to Android's log at warning level.
 */
package logging;

import android.util.Log;

public final class DebugLog {

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}

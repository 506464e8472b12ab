package android.support.v4.media.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;

/**
 * The app's preference helper: the default preference store, shared by the setup screens,
 * the keyboard settings and the ad gate.
 */
public final class a_2 {

    /** The store, kept here by the callers that fetch it through {@link #d(Context)}. */
    public static SharedPreferences a;

    // Key of the flag set when ads are removed by a purchase
    private static final String ADS_REMOVED = "ads_removed";

    private a_2() {
    }

    /** Returns the app's default preference store. */
    public static SharedPreferences d(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Whether the user has agreed to the privacy policy. */
    public static boolean h(Context context) {
        return d(context).getBoolean("privacy_agreed", false);
    }

    /** Whether ads have been removed. */
    public static boolean f(Context context) {
        return d(context).getBoolean(ADS_REMOVED, false);
    }

    /** Stores whether ads have been removed. */
    public static void n(Context context, boolean removed) {
        d(context).edit().putBoolean(ADS_REMOVED, removed).apply();
    }

    /** Reads a boolean attribute of the context's theme, or def when the theme does not set it. */
    public static boolean k(Context context, int attr, boolean def) {
        TypedArray values = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return values.getBoolean(0, def);
        } finally {
            values.recycle();
        }
    }
}

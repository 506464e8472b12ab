/*
 * Converts dp to pixels with the display density, rounded; 4dp at density 2.75 gives 11.
 */
package util;

import android.content.Context;

public final class Dimens {

    /** dp in pixels, rounded. */
    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

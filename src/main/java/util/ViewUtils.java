/*
 * Small view helpers: dp conversion handed on to Dimens, and switching a view's background between
 * the theme's borderless ripple and none.
 */
package util;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

public final class ViewUtils {

    public static int dpToPx(Context context, float dp) {
        return Dimens.dp(context, dp);
    }

    /** Gives the view the theme's touch ripple, or takes it away. */
    public static void setTouchFeedback(View view, boolean enabled) {
        if (!enabled) {
            // This drops whatever background the view had, not only a ripple.
            view.setBackground(null);
            return;
        }
        TypedArray a = view.getContext().obtainStyledAttributes(
                new int[]{android.R.attr.selectableItemBackgroundBorderless});
        view.setBackground(a.getDrawable(0));
        // The attribute array must be recycled once read; the drawable already taken from it stays
        // usable.
        a.recycle();
    }
}

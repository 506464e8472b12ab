/*
 * Holds a light and a dark color, white and black, as mutable boxed Integer fields.
 */
package app.ads;

import android.graphics.Color;

public final  class ThemeColors {
    public  Integer lightColor = Color.parseColor("#ffffff");
    public Integer darkColor = Color.parseColor("#000000");
}

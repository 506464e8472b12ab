/*
 * Base activity with two resource helpers. One returns a color through the theme-less, deprecated
 * getColor; the other returns a dimension in pixels truncated to int, so 12.7 becomes 12.
 */
package app.setup;

import androidx.appcompat.app.AppCompatActivity;

@SuppressWarnings("deprecation")
public abstract class ResourceHelperActivity extends AppCompatActivity {

    public final int getColorValue(int resid) {
        return getResources().getColor(resid);
    }

    public final int getDimensionValue(int resid) {
        return (int) getResources().getDimension(resid);
    }

}

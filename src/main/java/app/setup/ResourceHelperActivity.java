package app.setup;

import i.i_2;

@SuppressWarnings("deprecation")
public abstract class ResourceHelperActivity extends i_2 {

    public final int getColorValue(int resid) {
        return getResources().getColor(resid);
    }

    public final int getDimensionValue(int resid) {
        // The cast truncates toward zero, so 12.7 px becomes 12.
        return (int) getResources().getDimension(resid);
    }

}

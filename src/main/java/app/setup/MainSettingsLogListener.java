/*
 * Implements R3.a_2 by logging a warning tagged with the main settings activity's simple name,
 * with text bean.b, a colon and bean.a; a null bean logs nothing. Both mode values run identical
 * code, so the mode has no effect on the output.
 */
package app.setup;

import android.util.Log;

import com.obdarel.eazytype.nepali.free.setup.MainSettingsActivity;

public final class MainSettingsLogListener implements R3.a_2 {
    public final int mode;

    public MainSettingsLogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void a(R3.d_2 bean) {

        switch (mode) {
            case 0:
                if (bean != null) {
                    Log.w(MainSettingsActivity.class.getSimpleName(), bean.b + ": " + bean.a);
                }
                break;
            default:
                if (bean != null) {
                    Log.w(MainSettingsActivity.class.getSimpleName(), bean.b + ": " + bean.a);

                }
                break;
        }


    }
}

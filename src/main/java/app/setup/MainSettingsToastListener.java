/*
 * Implements R3.a_2 by showing bean.a as a short toast on the main settings activity; a null bean
 * shows nothing.
 */
package app.setup;

import android.widget.Toast;

import com.obdarel.eazytype.nepali.free.setup.MainSettingsActivity;

public final class MainSettingsToastListener implements R3.a_2 {

    public final MainSettingsActivity activity;

    public MainSettingsToastListener(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(R3.d_2 bean) {
        if (bean != null) {
            Toast.makeText(activity, bean.a, Toast.LENGTH_SHORT).show();
        }
    }

}

/*
 * Implements R3.c_2 for the main settings screen: each call to p passes the activity and a new
 * MainSettingsLogListener to F_2.k. Mode 0 builds that listener with mode 1 and any other mode
 * with mode 0, and both listener modes log the same warning.
 */
package app.setup;

import W0.F_2;

import com.obdarel.eazytype.nepali.free.setup.MainSettingsActivity;

public final class MainSettingsCallback implements R3.c_2 {
    public final MainSettingsActivity activity;
    public final int mode;

    public MainSettingsCallback(MainSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void p() {

        MainSettingsActivity activity_ = activity;
        switch (mode) {
            case 0:
                F_2.k(activity_, new MainSettingsLogListener(1));
                break;
            default:
                F_2.k(activity_, new MainSettingsLogListener(0));
                break;
        }
    }

}

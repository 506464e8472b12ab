/*
 * Handles the accept button on the policy screen. It stores privacy_agreed as true in the
 * preference object held in a_2.a. Only when a_2.h returns true for the activity does it also
 * close the screen and open the system input-method settings.
 */
package app.setup;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.obdarel.eazytype.nepali.free.setup.AcceptPoliciesActivity;

public final class AcceptPoliciesClickListener implements View.OnClickListener {
    public final AcceptPoliciesActivity activity;

    public AcceptPoliciesClickListener(AcceptPoliciesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AcceptPoliciesActivity activity = this.activity;
        // a_2.a is a static field that the other setup listeners also read and write. It is
        // created through a_2.d only while it is still null, so all of them share one instance.
        if (android.support.v4.media.session.a_2.a == null) android.support.v4.media.session.a_2.a = android.support.v4.media.session.a_2.d(activity);
        android.support.v4.media.session.a_2.a.edit().putBoolean("privacy_agreed", true).apply();
        if (android.support.v4.media.session.a_2.h(activity)) {
            // The activity is finished before the settings screen starts, so backing out of
            // settings does not return to this policy screen.
            activity.finish();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivity(intent);
            try {
                int p_setupstate = SetupConstants.STATE_INITIAL;
                // always raises a NullPointerException, which is logged below
                throw null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

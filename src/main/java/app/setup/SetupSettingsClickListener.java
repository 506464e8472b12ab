/*
 * Settings button of the setup screen. When a_2.h returns true for the activity, it opens the
 * system input-method settings and posts message 0 to flowHandler after 200 ms. Otherwise it shows
 * the activity's popupWindow centred at anchorView, the same popup SetupAcceptClickListener
 * dismisses before taking that step.
 */
package app.setup;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import com.obdarel.eazytype.nepali.free.setup.SetupBaseActivity;

public final class SetupSettingsClickListener implements View.OnClickListener {
    public final SetupBaseActivity activity;

    public SetupSettingsClickListener(SetupBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SetupBaseActivity activity = this.activity;
        if (android.support.v4.media.session.a_2.h(activity)) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivity(intent);
            Handler handler = SetupBaseActivity.flowHandler;
            handler.sendMessageDelayed(handler.obtainMessage(0), 200L);
        } else {
            activity.popupWindow.showAtLocation(activity.anchorView, Gravity.CENTER, 0, 0);
        }
    }
}

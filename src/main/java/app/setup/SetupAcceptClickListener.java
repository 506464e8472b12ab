/*
 * Accept button of the setup screen's policy popup. It stores privacy_agreed as true in the shared
 * preference object. When a_2.h returns true for the activity, it also dismisses the popup, opens
 * the system input-method settings and posts message 0 to the static flowHandler after 200 ms.
 * SetupSettingsClickListener performs the same settings-and-message step without the popup.
 */
package app.setup;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.obdarel.eazytype.nepali.free.setup.SetupBaseActivity;

public final class SetupAcceptClickListener implements View.OnClickListener {
    public final SetupBaseActivity activity;

    public SetupAcceptClickListener(SetupBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SetupBaseActivity activity = this.activity;
        if (android.support.v4.media.session.a_2.a == null) android.support.v4.media.session.a_2.a = android.support.v4.media.session.a_2.d(activity);
        android.support.v4.media.session.a_2.a.edit().putBoolean("privacy_agreed", true).apply();

        if (android.support.v4.media.session.a_2.h(activity)) {
            activity.popupWindow.dismiss();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivity(intent);
            Handler handler = SetupBaseActivity.flowHandler;
            handler.sendMessageDelayed(handler.obtainMessage(0), 200L);
        }
    }
}

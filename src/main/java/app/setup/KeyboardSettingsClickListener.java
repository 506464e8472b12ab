/*
 * On each click of the attached view, shows the shared offer dialog over the keyboard settings
 * screen, the same action HowToWriteClickListener takes for its screen.
 */
package app.setup;

import android.view.View;

import com.obdarel.eazytype.nepali.free.setup.KeyboardSettingsActivity;

import app.ads.OfferDialog;

public final class KeyboardSettingsClickListener implements View.OnClickListener {
    public final KeyboardSettingsActivity activity;

    public KeyboardSettingsClickListener(KeyboardSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OfferDialog.getInstance().showOfferDialog(activity);
    }
}

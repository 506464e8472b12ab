/*
 * On each click of the attached view, shows the offer dialog from OfferDialog's single shared
 * instance on top of the how-to-write screen.
 */
package app.setup;

import android.view.View;

import com.obdarel.eazytype.nepali.free.setup.HowToWriteActivity;

import app.ads.OfferDialog;

public final class HowToWriteClickListener implements View.OnClickListener {
    public final HowToWriteActivity activity;

    public HowToWriteClickListener(HowToWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OfferDialog.getInstance().showOfferDialog(activity);
    }
}

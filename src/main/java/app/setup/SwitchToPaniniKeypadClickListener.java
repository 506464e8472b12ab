/*
 * Shows the offer dialog over the held Panini keypad setup activity when the bound view is
 * clicked.
 */
package app.setup;

import android.view.View;

import app.ads.OfferDialog;

import com.obdarel.eazytype.nepali.free.setup.SwitchToPaniniKeypadActivity;

public final class SwitchToPaniniKeypadClickListener implements View.OnClickListener {
    public final SwitchToPaniniKeypadActivity activity;

    public SwitchToPaniniKeypadClickListener(SwitchToPaniniKeypadActivity switchToPaniniKeypadActivity) {
        this.activity = switchToPaniniKeypadActivity;
    }

    @Override
    public void onClick(View view) {
        OfferDialog offerDialog = OfferDialog.getInstance();
        SwitchToPaniniKeypadActivity switchToPaniniKeypadActivity2 = this.activity;
        // The unused getClass call serves only as a null check on the singleton: a null instance
        // throws here instead of reaching showOfferDialog.
        offerDialog.getClass();
        OfferDialog.showOfferDialog(switchToPaniniKeypadActivity2);
    }
}

/*
 * Shows the offer dialog over the speech-to-text activity when the bound view is clicked.
 */
package app.setup;

import android.view.View;

import app.ads.OfferDialog;

import com.obdarel.eazytype.nepali.free.setup.SpeechToTextActivity;

public final class SpeechToTextClickListener implements View.OnClickListener {
    public final SpeechToTextActivity activity;

    public SpeechToTextClickListener(SpeechToTextActivity speechToTextActivity) {
        this.activity = speechToTextActivity;
    }

    @Override
    public void onClick(View view) {
        OfferDialog offerDialog = OfferDialog.getInstance();
        SpeechToTextActivity speechToTextActivity = this.activity;
        // The discarded getClass call throws NullPointerException if getInstance returned null,
        // before the static show runs.
        offerDialog.getClass();
        OfferDialog.showOfferDialog(speechToTextActivity);
    }
}

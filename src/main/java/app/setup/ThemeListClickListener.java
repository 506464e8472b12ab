/*
 * Shows the offer dialog when clicked, using whatever ThemeListActivity.instance holds at click
 * time rather than a stored reference.
 */
package app.setup;

import android.view.View;

import app.ads.OfferDialog;

import com.obdarel.eazytype.nepali.free.setup.ThemeListActivity;

public final class ThemeListClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        OfferDialog offerDialog = OfferDialog.getInstance();
        ThemeListActivity themeListActivity = ThemeListActivity.instance;
        offerDialog.getClass();
        OfferDialog.showOfferDialog(themeListActivity);
    }
}

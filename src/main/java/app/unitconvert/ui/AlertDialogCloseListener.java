/*
 * Click handler that dismisses the alert dialog held in PopupDialogHelper, which must be set
 * before any click.
 */
package app.unitconvert.ui;

import android.view.View;

public final class AlertDialogCloseListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		PopupDialogHelper.alertDialog.dismiss();
	}

}

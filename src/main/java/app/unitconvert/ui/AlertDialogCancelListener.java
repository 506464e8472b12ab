/*
 * When a dialog is cancelled, dismisses the shared spinner popup if one exists, then the shared
 * alert dialog if set, otherwise the dialog that was cancelled.
 */
package app.unitconvert.ui;

import android.content.DialogInterface;

public final class AlertDialogCancelListener implements DialogInterface.OnCancelListener {

	@Override
	public final void onCancel(DialogInterface dialog) {

		if(PopupDialogHelper.popupWindow!=null)
		PopupDialogHelper.popupWindow.dismiss();

		if(PopupDialogHelper.alertDialog == dialog)
			dialog.dismiss();
		else if(PopupDialogHelper.alertDialog!=null)
			(PopupDialogHelper.alertDialog).dismiss();
		else
			dialog.dismiss();
	}

}

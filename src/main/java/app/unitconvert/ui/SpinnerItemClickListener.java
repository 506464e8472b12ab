/*
 * Handles a tap on a spinner popup row: it reads the row's index, spinner and popup from the view
 * tags, selects that index on the spinner and closes the popup.
 */
package app.unitconvert.ui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;

public final class SpinnerItemClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {

		int index = (int) v.getTag();
		// Tag keys are the ones set in PopupDialogHelper.showSpinnerPopup
		Spinner sp = (Spinner) v.getTag(2132017378);
		PopupWindow pp = (PopupWindow) v.getTag(2132017379);
		sp.setSelection(index);
		pp.dismiss();
	}

}

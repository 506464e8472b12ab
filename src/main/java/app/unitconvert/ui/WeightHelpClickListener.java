/*
 * Click handler that opens the help dialog with the length_help layout through
 * PopupDialogHelper.showLayoutDialog.
 */
package app.unitconvert.ui;

import android.view.View;

import com.obdarel.eazytype.nepali.free.R;

public final class WeightHelpClickListener implements
		View.OnClickListener {

	 public WeightHelpClickListener() {
		super();
	}

	@Override
	public void onClick(final View v) {
		PopupDialogHelper.showLayoutDialog(R.layout.length_help);
	}
}

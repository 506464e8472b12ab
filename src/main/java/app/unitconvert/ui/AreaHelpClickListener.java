/*
 * Shows the length_instruction_dialog layout through PopupDialogHelper on every click, whatever
 * the clicked view.
 */
package app.unitconvert.ui;

import android.view.View;

import com.obdarel.eazytype.nepali.free.R;

public final class AreaHelpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        PopupDialogHelper.showLayoutDialog(R.layout.length_instruction_dialog);
    }
}

/*
 * Shows the simple_calculator_dialog layout through PopupDialogHelper on every click, whatever
 * view was pressed.
 */
package app.unitconvert.ui;

import android.view.View;

import com.obdarel.eazytype.nepali.free.R;

public final class SimpleHelpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        PopupDialogHelper.showLayoutDialog(R.layout.simple_calculator_dialog);
    }
}

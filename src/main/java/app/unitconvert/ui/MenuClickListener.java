/*
 * Opens the instruction dialog for the clicked unit-menu button when the listener is built with
 * index 0. Any other index reaches the default branch, which shows nothing.
 */
package app.unitconvert.ui;

import android.view.View;

import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.clc.UnitCoverter;
import com.obdarel.eazytype.nepali.free.setup.RemoveAdsActivity;

public final class MenuClickListener implements View.OnClickListener {
    
    public final int index;

    public MenuClickListener(int priority) {
        this.index = priority;
    }

    @Override
    public final void onClick(View view) {
        // The index is fixed at construction, so a listener made with a nonzero value does nothing
        // on every click.
        switch (index) {
            case 0:
                int from = UnitCoverter.DEFAULT_UNIT;

                int id = view.getId();

                /*Show the instruction dialog for the clicked unit button*/
                if (id == R.id.length) {
                    PopupDialogHelper.showLayoutDialog(R.layout.length_help_dialog);

                } else if (id == R.id.area) {
                    PopupDialogHelper.showLayoutDialog(R.layout.area_instruction_dialog);
                } else if (id == R.id.volume) {
                    PopupDialogHelper.showLayoutDialog(R.layout.volume_instruction_dialog);
                } else if (id == R.id.weight) {
                    PopupDialogHelper.showLayoutDialog(R.layout.weight_instruction_dialog);
                }

                break;
            default:
                int none = RemoveAdsActivity.NONE;
                break;
        }
    }
}

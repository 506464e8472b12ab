/*
 * A click inflates the menu with this object as its item listener, so the menu's selection comes
 * back to onMenuItemClick. That method opens the chosen layout through the shared popup dialog
 * helper.
 */
package app.unitconvert.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.obdarel.eazytype.nepali.free.R;

/**
 * The scientific calculator's menu button: a popup menu that moves to the standard calculator,
 * this calculator's history or the unit converter.
 */
public final class ModeMenuListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.inflate(R.menu.calc_scientific_menu);
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.calc_go_standard) {
            PopupDialogHelper.showLayoutDialog(R.layout.simple_calculator_dialog);
        } else if (id == R.id.calc_go_history) {
            // Passing the scientific layout makes the history's back button return here rather
            // than to the standard calculator.
            StandardMenuListener.showHistory(ScientificKeyListener.CALCULATOR_NAME, R.layout.scientific_calculator_dialog);
        } else if (id == R.id.calc_go_units) {
            PopupDialogHelper.showLayoutDialog(R.layout.length_instruction_dialog);
        }
        // The click counts as handled even when the id matches none of the three items.
        return true;
    }
}

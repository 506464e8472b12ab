package app.unitconvert.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.clc.History;

/**
 * The standard calculator's menu button: a popup menu that moves to the scientific calculator,
 * this calculator's history or the unit converter.
 */
public final class StandardMenuListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.inflate(R.menu.calc_standard_menu);
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.calc_go_scientific) {
            PopupDialogHelper.showLayoutDialog(R.layout.scientific_calculator_dialog);
        } else if (id == R.id.calc_go_history) {
            showHistory(StandardKeyListener.CALCULATOR_NAME, R.layout.simple_calculator_dialog);
        } else if (id == R.id.calc_go_units) {
            PopupDialogHelper.showLayoutDialog(R.layout.length_instruction_dialog);
        }
        return true;
    }

    /**
     * Shows the history screen listing calculatorName's rows. Its back button reopens the
     * calculator layout the history belongs to.
     */
    public static void showHistory(String calculatorName, final int calculatorLayout) {
        PopupDialogHelper.showLayoutDialog(R.layout.calc_history_dialog);
        History history = PopupDialogHelper.alertDialog.findViewById(R.id.calc_history);
        history.refreshRecord(calculatorName);
        history.findViewById(R.id.calc_menu).setOnClickListener(
                v -> PopupDialogHelper.showLayoutDialog(calculatorLayout));
    }
}

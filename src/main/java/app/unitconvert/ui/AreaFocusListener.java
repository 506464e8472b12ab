/*
 * Stores the EditText the user clicks in the shared UnitArea's focusedField, so later keypad
 * presses on the area screen go to that field.
 */
package app.unitconvert.ui;

import android.view.View;
import android.widget.EditText;

import com.obdarel.eazytype.nepali.free.clc.UnitArea;

public final class AreaFocusListener implements View.OnClickListener {

    public final UnitArea area;

    public AreaFocusListener(UnitArea area) {
        this.area = area;
    }

    @Override
    public void onClick(View view) {
        EditText editTxt = (EditText) view;
        area.focusedField = editTxt;
    }
}

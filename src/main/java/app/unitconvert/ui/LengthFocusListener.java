/*
 * Stores the EditText the user clicks in the shared UnitLength's focusedField, so later keypad
 * presses on the length screen write into that field.
 */
package app.unitconvert.ui;

import android.view.View;
import android.widget.EditText;

import com.obdarel.eazytype.nepali.free.clc.UnitLength;

public final class LengthFocusListener implements View.OnClickListener {
    public final UnitLength length;

    public LengthFocusListener(UnitLength length) {
        this.length = length;
    }

    @Override
    public void onClick(View view) {
        EditText editTxt = (EditText) view;
        length.focusedField = editTxt;
    }
}

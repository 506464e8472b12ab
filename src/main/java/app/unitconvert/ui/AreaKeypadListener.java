/*
 * Handles the keypad on the area screen: keys write into whichever EditText UnitArea.focusedField
 * holds, which AreaFocusListener sets on click. UnitArea.selectedIndex tracks whether a point has
 * been typed, so the decimal, delete and clear branches must keep it in step with the field text.
 * Convert reads both spinner positions, scales the input into the unit at spinner position 2 and
 * then into the target unit, and writes the result into toField.
 */
package app.unitconvert.ui;

import android.view.View;

import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.clc.UnitArea;

import input.keyboardHelper;

public final class AreaKeypadListener implements View.OnClickListener {

    public final UnitArea area;

    public AreaKeypadListener(UnitArea area) {
        this.area = area;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        UnitArea a = this.area;

        if (id == R.id.key_zero) {
            // Each digit key passes its character to keyboardHelper.insert with a fresh
            // StringBuilder, giving the focused field as both targets.
            keyboardHelper.insert(a.focusedField, new StringBuilder(), "0", a.focusedField);

        } else if (id == R.id.key_one) {
            keyboardHelper.insert(a.focusedField, new StringBuilder(), "1", a.focusedField);

        } else if (id == R.id.key_two) {
            keyboardHelper.insert(a.focusedField, new StringBuilder(), "2", a.focusedField);

        } else if (id == R.id.key_three) {
            keyboardHelper.insert(a.focusedField, new StringBuilder(), "3", a.focusedField);

        } else if (id == R.id.key_four) {
            keyboardHelper.insert(a.focusedField, new StringBuilder(), "4", a.focusedField);

        } else if (id == R.id.key_five) {
            keyboardHelper.insert(a.focusedField, new StringBuilder(), "5", a.focusedField);

        } else if (id == R.id.key_six) {
            keyboardHelper.insert(a.focusedField, new StringBuilder(), "6", a.focusedField);

        } else if (id == R.id.key_seven) {
            keyboardHelper.insert(a.focusedField, new StringBuilder(), "7", a.focusedField);

        } else if (id == R.id.key_eight) {
            keyboardHelper.insert(a.focusedField, new StringBuilder(), "8", a.focusedField);

        } else if (id == R.id.key_nine) {
            keyboardHelper.insert(a.focusedField, new StringBuilder(), "9", a.focusedField);

        } else if (id == R.id.key_decimal) {
            // only one decimal point is allowed
            if (a.selectedIndex == 0) {
                keyboardHelper.insert(a.focusedField, new StringBuilder(), ".", a.focusedField);
                // Once selectedIndex is above 0, the decimal key does nothing until delete removes
                // a trailing point or clear resets the counter. The counter is shared by both
                // fields, so a point typed in one field also blocks a point in the other.
                a.selectedIndex++;
            }

        } else if (id == R.id.clear) {
            // Clear empties both fields and resets the counter, so a point can be typed again.
            a.fromField.setText("");
            a.toField.setText("");
            a.selectedIndex = 0;

        } else if (id == R.id.delete) {
            // The length check keeps substring from being called with an end of -1 on an empty
            // field, which would throw.
            if (a.focusedField.length() != 0) {
                String str = a.focusedField.getText().toString();

                if (str.endsWith(".")) {
                    // Removing a trailing point re-enables the decimal key; for example "12."
                    // becomes "12" and selectedIndex returns to 0.
                    a.selectedIndex = 0;
                }

                str = str.substring(0, str.length() - 1);
                a.focusedField.setText(str);
            }

        } else if (id == R.id.convert) {
            /*Check which unit is selected and calculate by multiplying the value*/
            int from = a.fromSpinner.getSelectedItemPosition();
            int to = a.toSpinner.getSelectedItemPosition();

            // Only digits with at most one point make a number; anything else, such as an empty
            // field or a lone ".", is left unconverted.
            if (!a.fromField.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
                return;
            }
            // Input that passed the pattern always parses; "12." gives 12.0 and ".5" gives 0.5.
            double value = Double.parseDouble(a.fromField.getText().toString());

            double amount = value;
            // When both positions are equal no factor is applied, but the value is still shown in
            // double form, so "5" becomes "5.0".
            if (from != to) {
                // This switch scales the input into the unit at position 2, which needs no factor;
                // a from position outside 0 to 5 yields 0.
                switch (from) {
                    case 0:
                        a.converter.getClass();
                        amount = value / 1000000.0;
                        break;
                    case 1:
                        a.converter.getClass();
                        amount = value / 10000.0;
                        break;
                    case 2:
                        break;
                    case 3:
                        a.converter.getClass();
                        amount = value * 1000000.0;
                        break;
                    case 4:
                        a.converter.getClass();
                        amount = value * 4046.86;
                        break;
                    case 5:
                        a.converter.getClass();
                        amount = value * 10000.0;
                        break;
                    default:
                        amount = 0.0;
                        break;
                }

                // This switch applies the inverse factor for the target unit; position 2 and any
                // unlisted position keep the base amount. For example, 1 at position 5 to position
                // 4 gives 1 × 10000 = 10000, then 10000 / 4046.86 ≈ 2.471.
                switch (to) {
                    case 0:
                        a.converter.getClass();
                        amount = amount * 1000000.0;
                        break;
                    case 1:
                        a.converter.getClass();
                        amount = amount * 10000.0;
                        break;
                    case 3:
                        a.converter.getClass();
                        amount = amount / 1000000.0;
                        break;
                    case 4:
                        a.converter.getClass();
                        amount = amount / 4046.86;
                        break;
                    case 5:
                        a.converter.getClass();
                        amount = amount / 10000.0;
                        break;
                    default:
                        break;

                }
            }

            // Concatenation uses Double's string form, so very small or very large results appear
            // in exponent form, for example 1.0E-6.
            String result = amount + "";
            a.toField.setText(result);
        }
    }
}

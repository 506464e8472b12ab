/*
 * Handles the keypad on the length screen: keys write into the EditText in
 * UnitLength.focusedField, which LengthFocusListener sets when a field is clicked.
 * UnitLength.selectedIndex records whether a point has been typed, and the decimal, delete and
 * clear branches keep it consistent with the text. Convert takes the spinner positions, divides or
 * multiplies the input into the unit at position 3, then converts that into the target unit and
 * writes the text into toField.
 */
package app.unitconvert.ui;

import android.view.View;

import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.clc.UnitLength;

import input.keyboardHelper;

public final class LengthKeypadListener implements View.OnClickListener {

    public final UnitLength length;

    public LengthKeypadListener(UnitLength length) {
        this.length = length;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        UnitLength l = this.length;

        if (id == R.id.key_zero) {
            // Every digit key sends its character to keyboardHelper.insert with a new
            // StringBuilder and the focused field as both arguments.
            keyboardHelper.insert(l.focusedField, new StringBuilder(), "0", l.focusedField);

        } else if (id == R.id.key_one) {
            keyboardHelper.insert(l.focusedField, new StringBuilder(), "1", l.focusedField);

        } else if (id == R.id.key_two) {
            keyboardHelper.insert(l.focusedField, new StringBuilder(), "2", l.focusedField);

        } else if (id == R.id.key_three) {
            keyboardHelper.insert(l.focusedField, new StringBuilder(), "3", l.focusedField);

        } else if (id == R.id.key_four) {
            keyboardHelper.insert(l.focusedField, new StringBuilder(), "4", l.focusedField);

        } else if (id == R.id.key_five) {
            keyboardHelper.insert(l.focusedField, new StringBuilder(), "5", l.focusedField);

        } else if (id == R.id.key_six) {
            keyboardHelper.insert(l.focusedField, new StringBuilder(), "6", l.focusedField);

        } else if (id == R.id.key_seven) {
            keyboardHelper.insert(l.focusedField, new StringBuilder(), "7", l.focusedField);

        } else if (id == R.id.key_eight) {
            keyboardHelper.insert(l.focusedField, new StringBuilder(), "8", l.focusedField);

        } else if (id == R.id.key_nine) {
            keyboardHelper.insert(l.focusedField, new StringBuilder(), "9", l.focusedField);

        } else if (id == R.id.key_decimal) {
            // only one decimal point is allowed
            if (l.selectedIndex == 0) {
                keyboardHelper.insert(l.focusedField, new StringBuilder(), ".", l.focusedField);
                // A nonzero selectedIndex makes the decimal key a no-op until delete removes a
                // trailing point or clear resets it. Both fields share this one counter, so a
                // point in one field blocks a point in the other.
                l.selectedIndex++;
            }

        } else if (id == R.id.clear) {
            // Clear blanks both fields and sets the counter back to 0, so the decimal key works
            // again.
            l.fromField.setText("");
            l.toField.setText("");
            l.selectedIndex = 0;

        } else if (id == R.id.delete) {
            // Skipping empty fields keeps substring(0, -1) from throwing.
            if (l.focusedField.length() != 0) {
                String editTxtValue = l.focusedField.getText().toString();

                if (editTxtValue.endsWith(".")) {
                    // Deleting a trailing point re-enables the decimal key; for example "3."
                    // becomes "3" with selectedIndex 0.
                    l.selectedIndex = 0;
                }

                editTxtValue = editTxtValue.substring(0, editTxtValue.length() - 1);
                l.focusedField.setText(editTxtValue);
            }

        } else if (id == R.id.convert) {

            int from = l.fromSpinner.getSelectedItemPosition();
            int to = l.toSpinner.getSelectedItemPosition();

            // Only digits with at most one point make a number; anything else, such as an empty
            // field or a lone ".", is left unconverted.
            if (!l.fromField.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
                return;
            }
            // The pattern check guarantees a parseable decimal, such as "7." giving 7.0.
            double value = Double.parseDouble(l.fromField.getText().toString());

            /*Convert the value to the base unit, then to the selected target unit*/
            if (from != to) {
                // The first switch maps positions 0 to 8 into the unit at position 3 by one factor
                // each, and position 3 itself needs none; any other from position gives 0.
                switch (from) {
                    case 0:
                        l.converter.getClass();
                        value = value / 1000000000.0;
                        break;
                    case 1:
                        l.converter.getClass();
                        value = value / 1000.0;
                        break;
                    case 2:
                        l.converter.getClass();
                        value = value / 100.0;
                        break;
                    case 3:
                        break;
                    case 4:
                        l.converter.getClass();
                        value = value * 1000.0;
                        break;
                    case 5:
                        l.converter.getClass();
                        value = value / 39.3701;
                        break;
                    case 6:
                        l.converter.getClass();
                        value = value / 3.28084;
                        break;
                    case 7:
                        l.converter.getClass();
                        value = value / 1.09361;
                        break;
                    case 8:
                        l.converter.getClass();
                        value = value / 0.000621371;
                        break;
                    default:
                        value = 0.0;
                        break;
                }

                // The second switch applies the inverse factor for the target unit. It has no
                // default, so position 3 and unlisted positions keep the base value. For example,
                // 12 at position 5 to position 6 gives 12 / 39.3701 ≈ 0.3048, then × 3.28084 ≈
                // 0.9999995. The result is not exactly 1 because the two factors are rounded
                // separately.
                switch (to) {
                    case 0:
                        l.converter.getClass();
                        value = value * 1000000000.0;
                        break;
                    case 1:
                        l.converter.getClass();
                        value = value * 1000.0;
                        break;
                    case 2:
                        l.converter.getClass();
                        value = value * 100.0;
                        break;
                    case 4:
                        l.converter.getClass();
                        value = value / 1000.0;
                        break;
                    case 5:
                        l.converter.getClass();
                        value = value * 39.3701;
                        break;
                    case 6:
                        l.converter.getClass();
                        value = value * 3.28084;
                        break;
                    case 7:
                        l.converter.getClass();
                        value = value * 1.09361;
                        break;
                    case 8:
                        l.converter.getClass();
                        value = value * 0.000621371;
                        break;
                }
            }

            // Double's string form gives exponent notation outside its plain range, so a very
            // large product such as 5e9 shows as 5.0E9.
            String result = value + "";
            l.toField.setText(result);
        }
    }
}

/*
 * Checks the four unit converters end to end, from the keyboard's calculator icon to the converted
 * value. open follows the same path as a user: the standard calculator's menu, then the units
 * screen, then the converter's button. convert clears the field, types a value key by key, sets
 * both spinners by position and presses the convert button, then returns the text of the to field.
 * press and find are shared with CalculatorKeyboardTest, which also presses keys by their labels.
 */
package com.obdarel.eazytype.nepali.free.clc;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.nepali.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The four converter screens, opened as the keyboard opens them: keypad input, unit choice and
 * convert, each family in both directions.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitConvertersTest {

    LatinIME ime;

    @Before
    public void setUp() {
        // Started through CalculatorKeyboardTest.startKeyboard, so the static dialog fields are
        // cleared first.
        ime = CalculatorKeyboardTest.startKeyboard();
    }

    /** Opens a converter as the keyboard does: the calculator icon, the menu's units, its button. */
    <T extends View> T open(int button, Class<T> type) {
        // Each call opens a fresh dialog from the strip icon, so one test can open several
        // converters in turn.
        ime.inputView.findViewById(R.id.clipboard).performClick();
        CalculatorKeyboardTest.menu(CalculatorKeyboardTest.screen(StandardCal.class), R.id.calc_go_units);
        CalculatorKeyboardTest.screen(UnitCoverter.class).findViewById(button).performClick();
        return CalculatorKeyboardTest.screen(type);
    }

    /** Clicks the first Button under root labelled label. */
    static void press(View root, String label) {
        // The label must match a Button's whole text; the first such button in layout order is
        // clicked.
        View key = find(root, label);
        if (key == null) throw new AssertionError("no key " + label);
        key.performClick();
    }

    static View find(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types value into the from field, picks the units by position, converts and reads to. */
    static String convert(View screen, String value, int from, int to) {
        // C clears the field first, so a previous value does not prefix the new one.
        press(screen, "C");
        // Each character is pressed as its own key, so value may only hold characters the keypad
        // has, such as digits and the point.
        for (char c : value.toCharArray()) press(screen, String.valueOf(c));
        // Spinner positions index the unit lists; they are set after typing and take effect when
        // convert is pressed.
        screen.<Spinner>findViewById(R.id.unit_from_spinner).setSelection(from);
        screen.<Spinner>findViewById(R.id.unit_to_spinner).setSelection(to);
        // The convert button is found by its label from the string resources, not by an id.
        press(screen, screen.getContext().getString(R.string.calc_convert));
        return screen.<EditText>findViewById(R.id.unit_to).getText().toString();
    }

    @Test
    public void lengthKilometreAndMetre() {
        UnitLength length = open(R.id.length, UnitLength.class);
        // Positions 4 and 3 are kilometre and metre: 1 km gives 1000.0, and 1000 m gives 1.0 back.
        // The results are a double's string form, hence the .0.
        assertEquals("1000.0", convert(length, "1", 4, 3));
        assertEquals("1.0", convert(length, "1000", 3, 4));
        // The expected string holds every digit of the double the conversion yields, so any change
        // to the factor or to the order of the arithmetic changes it.
        assertEquals("3.047999902464003", convert(length, "10", 6, 3));
    }

    @Test
    public void areaHectareAndSquareMetre() {
        UnitArea area = open(R.id.area, UnitArea.class);
        // Positions 5 and 2 are hectare and square metre: 1 hectare gives 10000.0, and the reverse
        // gives 1.0.
        assertEquals("10000.0", convert(area, "1", 5, 2));
        assertEquals("1.0", convert(area, "10000", 2, 5));
    }

    @Test
    public void temperatureCelsiusAndKelvin() {
        // The volume button opens the temperature screen. Positions 0 and 2 are Celsius and
        // Kelvin: 0 gives 273.15, and 273.15 gives 0.0.
        UnitTemperature temperature = open(R.id.volume, UnitTemperature.class);
        assertEquals("273.15", convert(temperature, "0", 0, 2));
        assertEquals("0.0", convert(temperature, "273.15", 2, 0));
        // As with length, the exact double, its rounding tail included, is pinned.
        assertEquals("100.00000000000006", convert(temperature, "212", 1, 0));
    }

    @Test
    public void weightKilogramAndGram() {
        UnitWeight weight = open(R.id.weight, UnitWeight.class);
        assertEquals("1000.0", convert(weight, "1", 4, 3));
        assertEquals("1.0", convert(weight, "1000", 3, 4));
    }

    @Test
    public void convertWithoutANumberLeavesTheResultEmpty() {
        // Each converter is opened in turn from the keyboard and gets the same two checks.
        leavesTheResultEmpty(open(R.id.length, UnitLength.class));
        leavesTheResultEmpty(open(R.id.area, UnitArea.class));
        leavesTheResultEmpty(open(R.id.volume, UnitTemperature.class));
        leavesTheResultEmpty(open(R.id.weight, UnitWeight.class));
    }

    /** Convert on an empty field, then on a lone point: no number, so nothing to convert. */
    static void leavesTheResultEmpty(View screen) {
        assertEquals("", convert(screen, "", 0, 1));
        assertEquals("", convert(screen, ".", 0, 1));
    }

    @Test
    public void keypadTypesIntoTheTappedFieldWithOnePoint() {
        UnitLength length = open(R.id.length, UnitLength.class);
        // Tapping the to field makes it the keypad's target, so the from field stays empty.
        length.toField.performClick();
        press(length, "2");
        press(length, ".");
        // The second point is ignored because the field already has one: 2, ., ., 5 gives 2.5.
        press(length, ".");
        press(length, "5");
        assertEquals("2.5", length.toField.getText().toString());
        assertEquals("", length.fromField.getText().toString());
        // Deleting the point lets a new one be typed.
        press(length, "DEL");
        // The two deletes remove the 5 and then the point, leaving 2, so the next point is
        // accepted.
        press(length, "DEL");
        press(length, ".");
        assertEquals("2.", length.toField.getText().toString());
    }
}

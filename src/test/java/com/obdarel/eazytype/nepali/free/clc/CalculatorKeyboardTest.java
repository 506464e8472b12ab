/*
 * Drives the keyboard's calculator dialogs under Robolectric and checks both what a user sees and
 * what lands in the history table. startKeyboard plays the host: it starts LatinIME on a text
 * editor and attaches its input view to an activity, and the other test classes reuse it. Each
 * test reaches a screen either through the strip icon or through
 * PopupDialogHelper.showLayoutDialog. It then finds the screen's view by type inside the shown
 * dialog, presses keys by label and picks menu items from the latest popup menu. Results are read
 * from the screen's text views and from row counts per calculator in the history database.
 */
package com.obdarel.eazytype.nepali.free.clc;

import static com.obdarel.eazytype.nepali.free.clc.UnitConvertersTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import app.unitconvert.ui.DatabaseHelper;
import app.unitconvert.ui.PopupDialogHelper;

import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.nepali.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The calculator screens in the dialog over the running keyboard: entry from the strip's icon,
 * standard and scientific results with their history, the history screen and the menus.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorKeyboardTest {

    /**
     * Built anew for each test by setUp; the calculator dialogs hang off its input view.
     */
    LatinIME ime;

    @Before
    public void setUp() {
        ime = startKeyboard();
    }

    /** Does the host's part: starts the keyboard on an editor and shows its input view. */
    static LatinIME startKeyboard() {
        // PopupDialogHelper keeps the shown dialog and popup window in static fields, which
        // outlive the previous test, so they are cleared before screen() can find a stale dialog.
        PopupDialogHelper.alertDialog = null;
        PopupDialogHelper.popupWindow = null;
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_TEXT;
        // doStartInput is not public, so it is called by reflection with a connection on a bare
        // view, a plain text editor and restarting set to false, before the input view is built
        // and started.
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                ClassParameter.from(InputConnection.class, new BaseInputConnection(new View(ime), true)),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        View inputView = ime.onCreateInputView();
        ime.onStartInputView(info, false);
        // Stands in for the input method window, which gives the view the token the dialogs need.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(inputView);
        return ime;
    }

    /** The view of type T in the dialog currently shown. */
    static <T extends View> T screen(Class<T> type) {
        // Fails when the current dialog is closed, before its views are searched.
        assertTrue(PopupDialogHelper.alertDialog.isShowing());
        T found = find(PopupDialogHelper.alertDialog.getWindow().getDecorView(), type);
        assertNotNull("no " + type.getSimpleName() + " shown", found);
        return found;
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first with children in order, so the first match in layout order wins;
        // returns null when nothing under view is a T.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void keys(View screen, String... labels) {
        // Labels are exact button texts, pressed in the given order; UnitConvertersTest.press
        // fails on a label that no button carries.
        for (String label : labels) press(screen, label);
    }

    /** Opens the menu of the screen's calc_menu button and picks item. */
    static void menu(View screen, int item) {
        screen.findViewById(R.id.calc_menu).performClick();
        // The popup opened by the click is the latest one Robolectric recorded;
        // performIdentifierAction returns false when the menu lacks item, which fails the test.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().performIdentifierAction(item, 0));
    }

    static int rows(LatinIME ime, String calculator) {
        // Counts rows in the history table whose calculator_name equals calculator, read straight
        // from the database rather than the screen; both the cursor and the helper are closed
        // before returning.
        DatabaseHelper db = new DatabaseHelper(ime);
        Cursor cursor = db.getReadableDatabase().query("history", null, "calculator_name=?",
                new String[]{calculator}, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void calculatorIconOpensStandardCalculatorWhichComputesAndRecords() {
        // The clipboard id is the strip's calculator icon; its click opens the dialog on the
        // standard calculator, whose input starts at 0.
        ime.inputView.findViewById(R.id.clipboard).performClick();
        StandardCal standard = screen(StandardCal.class);
        assertEquals("0", text(standard, R.id.calc_input));
        keys(standard, "1", "2", "+", "3", "=");
        assertEquals("15", text(standard, R.id.calc_input));
        // A digit typed after = starts a new expression: the result is 56, not the 1256 that 157×8
        // would give.
        keys(standard, "7", "×", "8", "=");
        assertEquals("56", text(standard, R.id.calc_input));
        keys(standard, "1", "÷", "4", "=");
        assertEquals("0.25", text(standard, R.id.calc_input));
        // One row is stored per =, three in all.
        assertEquals(3, rows(ime, "standard"));
    }

    @Test
    public void standardOperatorReplacesTheLastOneAndDeleteAndClearEdit() {
        // Opens the standard layout directly, without going through the strip icon.
        PopupDialogHelper.showLayoutDialog(R.layout.simple_calculator_dialog);
        StandardCal standard = screen(StandardCal.class);
        // The minus replaces the plus, so the display reads 12- and not 12+-.
        keys(standard, "1", "2", "+", "-");
        assertEquals("12-", text(standard, R.id.calc_display));
        // DEL drops the 0, leaving 12-5, which gives 7.
        keys(standard, "5", "0", "DEL", "=");
        assertEquals("7", text(standard, R.id.calc_input));
        // C clears the whole expression: the display goes empty and the input goes back to 0.
        keys(standard, "9", "C");
        assertEquals("", text(standard, R.id.calc_display));
        assertEquals("0", text(standard, R.id.calc_input));
    }

    @Test
    public void scientificEvaluatesFunctionsAndShowsAnErrorDialog() {
        PopupDialogHelper.showLayoutDialog(R.layout.simple_calculator_dialog);
        menu(screen(StandardCal.class), R.id.calc_go_scientific);
        ScientificCal scientific = screen(ScientificCal.class);
        // √ opens a bracket that ) closes, so sqrt of 16 gives 4. log works in base ten, since 100
        // gives 2. sin⁻¹ of 1 gives 90, so angles come out in degrees.
        keys(scientific, "√", "1", "6", ")", "=");
        assertEquals("4", text(scientific, R.id.calc_input));
        keys(scientific, "log", "1", "0", "0", ")", "=");
        assertEquals("2", text(scientific, R.id.calc_input));
        keys(scientific, "sin⁻¹", "1", ")", "=");
        assertEquals("90", text(scientific, R.id.calc_input));
        // The three results are counted under the name scientific, not standard.
        assertEquals(3, rows(ime, "scientific"));

        // An unclosed bracket is rejected: the dialog opens, the input stays and nothing is stored.
        keys(scientific, "√", "9", "=");
        assertTrue(scientific.dialog.isShowing());
        // The √ key enters the text sqrt(, which is what stays in the input.
        assertEquals("sqrt(9", text(scientific, R.id.calc_input));
        assertEquals(3, rows(ime, "scientific"));
        scientific.dialog.findViewById(R.id.calc_error_ok).performClick();
        assertFalse(scientific.dialog.isShowing());
    }

    @Test
    public void historyListsEachCalculatorsRowsAndClearDeletesThem() {
        PopupDialogHelper.showLayoutDialog(R.layout.simple_calculator_dialog);
        keys(screen(StandardCal.class), "1", "2", "+", "3", "=");
        // Only the standard calculation has run so far, so the history shows one entry built as
        // expression=result.
        menu(screen(StandardCal.class), R.id.calc_go_history);
        History history = screen(History.class);
        ListAdapter list = ((ListView) history.findViewById(R.id.history_list)).getAdapter();
        assertEquals(1, list.getCount());
        assertEquals("12+3=15", list.getItem(0));

        // Clear deletes the standard rows and the list is rebuilt with a single placeholder entry,
        // which is why the adapter is fetched again.
        history.findViewById(R.id.history_clear).performClick();
        assertEquals(0, rows(ime, "standard"));
        list = ((ListView) history.findViewById(R.id.history_list)).getAdapter();
        assertEquals("There is  no history yet", list.getItem(0));

        // Back to the standard calculator, on to the scientific one, whose history is empty.
        history.findViewById(R.id.calc_menu).performClick();
        menu(screen(StandardCal.class), R.id.calc_go_scientific);
        menu(screen(ScientificCal.class), R.id.calc_go_history);
        list = ((ListView) screen(History.class).findViewById(R.id.history_list)).getAdapter();
        // Histories are kept per calculator: the scientific one has no rows, so its list holds
        // only the placeholder, counted as one item.
        assertEquals(1, list.getCount());
        assertEquals("There is  no history yet", list.getItem(0));
    }

    @Test
    public void menusReachEveryConverterAndComeBack() {
        // Starts on the scientific layout to show that its menu also reaches the units screen.
        PopupDialogHelper.showLayoutDialog(R.layout.scientific_calculator_dialog);
        menu(screen(ScientificCal.class), R.id.calc_go_units);
        // Buttons and screens pair by index; the volume button opens the temperature screen.
        int[] buttons = {R.id.length, R.id.area, R.id.volume, R.id.weight};
        Class<?>[] screens = {UnitLength.class, UnitArea.class, UnitTemperature.class, UnitWeight.class};
        for (int i = 0; i < buttons.length; i++) {
            screen(UnitCoverter.class).findViewById(buttons[i]).performClick();
            View converter = screen(screens[i].asSubclass(View.class));
            // On a converter, calc_menu is a plain back button to the units screen with no popup,
            // so the next round starts there.
            converter.findViewById(R.id.calc_menu).performClick();
        }
        // On the units screen, calc_menu returns to the standard calculator, whose menu then
        // reaches the units again.
        screen(UnitCoverter.class).findViewById(R.id.calc_menu).performClick();
        menu(screen(StandardCal.class), R.id.calc_go_units);
        screen(UnitCoverter.class);
    }

    @Test
    public void unitPickerListsTheUnitsAndSetsTheSpinner() {
        PopupDialogHelper.showLayoutDialog(R.layout.length_help_dialog);
        UnitLength length = screen(UnitLength.class);
        // MotionEvent.obtain takes times on the uptime clock; the down time and the event time are
        // the same instant.
        long now = SystemClock.uptimeMillis();
        // The label by the to spinner (index 0) opens the to list.
        length.findViewById(R.id.unit_to_picker).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Only a down event is dispatched, so the picker opens its list on touch down; the list
        // lives in PopupDialogHelper's popup window, not in the dialog.
        ViewGroup list = PopupDialogHelper.popupWindow.getContentView().findViewById(R.id.listPopupLayout);
        // Nine length units are listed; row 4 is the kilometre, matching spinner position 4 in
        // UnitConvertersTest.
        assertEquals(9, list.getChildCount());
        TextView km = list.getChildAt(4).findViewById(R.id.sp_list_Item_text_click);
        assertEquals("Kilometre (km)", km.getText().toString());
        // Picking a row selects the same position in the to spinner and closes the popup.
        km.performClick();
        assertEquals(4, ((Spinner) length.findViewById(R.id.unit_to_spinner)).getSelectedItemPosition());
        assertFalse(PopupDialogHelper.popupWindow.isShowing());
    }
}

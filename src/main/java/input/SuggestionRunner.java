package input;

import com.android.inputmethod.latin.LatinIME;

import app.keyboard.panel.KeyboardPanel;

/**
 * The keyboard's shift and layout state. The input logic hands it the caps mode of the editor,
 * and it shifts the English letters for a capital where the editor wants one.
 */
public final class SuggestionRunner {

    /** The state kept across a keyboard rebuild. */
    public static final class SavedState {
        public boolean multitapMode;
        public boolean symbolsMode;
        public int layoutMode;
        public int shiftMode;
        public boolean isValid;
    }

    /** The shift key's taps: 0 off, 1 shifted, 3 locked. */
    public static final class Multitap {
        public int state;
        public int layout;

        public int getCurrent() {
            return layout;
        }
    }

    public final SavedState savedState = new SavedState();
    public final Multitap multitap = new Multitap();
    public int cachedCapsMode = -1;
    public boolean multitapMode;
    public boolean symbolsMode;
    public int layoutMode;
    // Shifted for one letter
    public boolean shifted;
    // Shifted by the editor's caps mode rather than by the shift key
    public boolean autoShifted;

    /** English letters: shift for a capital where the editor's caps mode asks for one. */
    public void updateAlphabetShiftState(int autoCaps, int cachedCaps) {
        KeyboardPanel panel = LatinIME.keyboardPanel;
        int elementId = panel.getKeyboard().id.elementId;
        layoutMode = elementId;
        if (elementId == 0 && autoCaps != 0) {
            panel.showShiftKeyboard();
            shifted = true;
            autoShifted = true;
        } else if (elementId == 1 && autoCaps == 0 && autoShifted) {
            panel.showDefaultKeyboard();
            shifted = false;
            autoShifted = false;
        }
    }

    /**
     * Nepali letters: the roman letters keep their case, as it tells the Nepali letters apart, so
     * the caps mode never shifts them.
     */
    public void updateSymbolsShiftState(int autoCaps, int cachedCaps) {
        layoutMode = LatinIME.keyboardPanel.getKeyboard().id.elementId;
        symbolsMode = layoutMode == 15 || layoutMode == 16;
    }
}

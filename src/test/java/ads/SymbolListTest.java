/*
 * Checks which symbols the suggestion source lists for several keyboard layouts of a running
 * keyboard. Each check switches the panel to a layout by element id and reads the symbol list
 * again, so the list is expected to follow whichever layout was set last.
 */
package ads;

import android.text.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.SuggestionSource;
import app.suggestion.Suggestion;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SymbolListTest {

    /**
     * Sets the panel's mode first, then keeps only the text of each entry from
     * SuggestionSource.getSymbolList(), in the list's own order.
     */
    private static List<String> symbolsOn(KeyboardHarness keyboard, int elementId) {
        keyboard.ime.keyboardPanel.setKeyboardMode(elementId);
        ArrayList<String> texts = new ArrayList<>();
        for (Suggestion item : SuggestionSource.getSymbolList()) texts.add(item.text);
        return texts;
    }

    @Test
    public void eachLayoutGetsItsSymbols() {
        KeyboardHarness keyboard = KeyboardHarness.start(InputType.TYPE_CLASS_TEXT);
        assertEquals(List.of("।", "॥"), symbolsOn(keyboard, 9).subList(0, 2));
        assertEquals(List.of(".", "!", "?"), symbolsOn(keyboard, 0).subList(0, 3));
        assertEquals(List.of("@", ".com"), symbolsOn(keyboard, 11).subList(0, 2));
        assertEquals(List.of("www.", ".com"), symbolsOn(keyboard, 12).subList(0, 2));
        // Layout 19 gives one long list: it opens with the same two symbols as layout 9, then a
        // digit, and ends with ".info".
        List<String> all = symbolsOn(keyboard, 19);
        assertEquals(List.of("।", "॥", "1"), all.subList(0, 3));
        assertEquals(".info", all.get(all.size() - 1));
    }
}

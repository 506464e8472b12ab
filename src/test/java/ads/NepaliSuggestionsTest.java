/*
 * Checks the order of Nepali suggestions. Each test starts the keyboard service and either asks
 * KeyboardFactory.getSuggestions for a roman word or types it through KeyboardHarness, then
 * compares the suggestion texts. The expected lists place the typed word between dictionary
 * matches, and user dictionary words ahead of all others. UserWords supplies one known user word
 * to the test that registers it.
 */
package ads;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.UserDictionary;
import android.text.InputType;

import com.android.inputmethod.latin.LatinIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.suggestion.Suggestion;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NepaliSuggestionsTest {

    /**
     * Casts each raw item to Suggestion so the tests compare plain texts.
     */
    private static List<String> texts(ArrayList list) {
        ArrayList<String> texts = new ArrayList<>();
        for (Object item : list) texts.add(((Suggestion) item).text);
        return texts;
    }

    /**
     * Calls the lookup with the instance that LatinIME.instance holds, so each test using this
     * must first create the service.
     */
    private static List<String> lookup(String word) {
        return texts(KeyboardFactory.getSuggestions(LatinIME.instance, word));
    }

    @Test
    public void typingKamalOnTheNepaliLettersShowsDictionaryWordsWithTheTypedWordSecond() {
        KeyboardHarness keyboard = KeyboardHarness.start(InputType.TYPE_CLASS_TEXT);
        keyboard.ime.keyboardPanel.setKeyboardMode(9);
        keyboard.type("kamal");
        // Band file and data file agree on कमल; the data file adds कमला
        assertEquals(Arrays.asList("कमल", "kamal", "कमला"), keyboard.shown());
    }

    @Test
    public void aSingleDataFileWordIsFollowedByTheTransliteration() {
        Robolectric.buildService(LatinIME.class).create();
        // Expected order: the data file word, then the typed text, then the transliteration.
        assertEquals(Arrays.asList("राम्रो", "ramro", "रम्रो"), lookup("ramro"));
    }

    @Test
    public void aTrailingAPutsTheAaEndingsFirst() {
        Robolectric.buildService(LatinIME.class).create();
        assertEquals(Arrays.asList("कमला", "kamala", "कमल"), lookup("kamala"));
    }

    @Test
    public void aDoubleAStaysInTheDataFileKey() {
        Robolectric.buildService(LatinIME.class).create();
        // The transliteration काम comes third, after the typed word, while the data file word
        // leads.
        assertEquals(Arrays.asList("कामना", "kaam", "काम"), lookup("kaam"));
    }

    @Test
    public void withoutMatchesTheFirstLongerLengthBandThatHasOneIsUsed() {
        Robolectric.buildService(LatinIME.class).create();
        // n_5_words answers, so n_6_words (नेपाली) is never read; one word also brings the
        // transliteration
        assertEquals(Arrays.asList("नेपाल", "nep", "नेप"), lookup("nep"));
    }

    @Test
    public void typedCasingIsKeptForTheTypedWord() {
        Robolectric.buildService(LatinIME.class).create();
        // Only the typed word at index 1 is checked; the dictionary entries around it are not.
        assertEquals("KAMAL", lookup("KAmal").get(1));
    }

    @Test
    public void emptyInputGivesNoSuggestions() {
        Robolectric.buildService(LatinIME.class).create();
        // An empty word must give an empty list, not even the typed text.
        assertEquals(Arrays.asList(), lookup(""));
    }

    @Test
    public void userDictionaryWordsComeFirst() {
        // Registers UserWords under the user dictionary authority before the service starts, so
        // UserDictionaryProvider's query reaches it.
        Robolectric.setupContentProvider(UserWords.class, UserDictionary.AUTHORITY);
        Robolectric.buildService(LatinIME.class).create();
        // kamalnath comes from UserWords and leads; the typed word and the dictionary words
        // follow.
        assertEquals(Arrays.asList("kamalnath", "kamal", "कमल", "कमला"), lookup("kamal"));
    }

    /** The device's user dictionary, holding one word the user added. */
    public static class UserWords extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the caller's projection, so the row's two values must be given in
            // word, frequency order.
            MatrixCursor cursor = new MatrixCursor(projection);
            String word = "kamalnath";
            // Strips the % that queryWords appends, so args[0] becomes the bare prefix; the row is
            // added only when kamalnath starts with it, and selection and sort are ignored.
            if (word.startsWith(args[0].replace("%", ""))) cursor.addRow(new Object[]{word, 250});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}

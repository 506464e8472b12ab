package app.suggest;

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
public class EnglishSuggestionsTest {

    private static List<String> texts(ArrayList<Suggestion> list) {
        ArrayList<String> texts = new ArrayList<>();
        for (Suggestion item : list) texts.add(item.text);
        return texts;
    }

    @Test
    public void closeMatchesAreGroupedByLengthAndFrequencyBeforeWiderOnes() {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        // Near matches by length group and frequency, then the wider matches grouped the same way
        // against their first (there): theory, one letter longer, before together, three longer
        assertEquals(Arrays.asList("teh", "the", "they", "them", "then", "thee",
                        "there", "these", "three", "teeth", "theory", "together"),
                texts(AsyncSuggestHelper.getSuggestions(ime, "teh")));
    }

    @Test
    public void aCapitalCarriesOverToTheSuggestions() {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        assertEquals(Arrays.asList("Teh", "The"), texts(AsyncSuggestHelper.getSuggestions(ime, "Teh")).subList(0, 2));
    }

    @Test
    public void aSingleLetterGetsItsFixedWordsFirst() {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        // The fixed words, then the word list headed by the typed letter and the one letter longer
        assertEquals(Arrays.asList("a", "and", "are", "a", "an"),
                texts(AsyncSuggestHelper.getSuggestionsWithFallback(ime, "a")).subList(0, 5));
    }

    @Test
    public void withoutAWordListOnlyTheTypedWordIsOffered() {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        assertEquals(Arrays.asList("zq"), texts(AsyncSuggestHelper.getSuggestions(ime, "zq")));
        assertEquals(Arrays.asList(""), texts(AsyncSuggestHelper.getSuggestions(ime, "")));
    }
}

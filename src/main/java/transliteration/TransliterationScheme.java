package transliteration;

import java.util.HashMap;

/**
 * The roman side of the roman-to-Devanagari transliteration: each class lists the roman spellings
 * that SchemeMarks maps, position by position. Input is lowercased before it is matched, so the
 * capital forms are reached through their lowercase alternates.
 */
public class TransliterationScheme {

    public HashMap<String, String[]> classes = new HashMap<>();

    // Other spellings of a listed roman form
    private final HashMap<String, String[]> alternates = new HashMap<>();

    public TransliterationScheme() {
        // Index 0 is the inherent 'a'; every other vowel has a mark in SchemeMarks.vowelMarks
        classes.put("vowels", new String[]{"a", "A", "i", "I", "u", "U", "e", "ai", "o", "au"});
        classes.put("consonants", new String[]{
                "k", "kh", "g", "gh", "ch", "chh", "j", "jh",
                "T", "Th", "D", "Dh", "N",
                "t", "th", "d", "dh", "n",
                "p", "ph", "b", "bh", "m",
                "y", "r", "l", "w", "v", "sh", "Sh", "s", "h"});
        classes.put("digits", new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"});

        alternates.put("A", new String[]{"aa"});
        alternates.put("I", new String[]{"ii", "ee"});
        alternates.put("U", new String[]{"uu", "oo"});
    }

    /**
     * Maps a listed roman form to its other spellings.
     */
    public HashMap<String, String[]> getReverseIndex() {
        return alternates;
    }
}

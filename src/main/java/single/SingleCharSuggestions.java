package single;

import app.suggestion.Suggestion;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fixed English suggestions for a single typed letter: the most common words it starts.
 */
public class SingleCharSuggestions {

    private static final HashMap<String, String[]> words = new HashMap<>();

    static {
        words.put("a", new String[]{"a", "and", "are"});
        words.put("h", new String[]{"he", "have"});
        words.put("i", new String[]{"I", "is", "in", "it"});
        words.put("o", new String[]{"of", "on", "or"});
        words.put("s", new String[]{"she", "so"});
        words.put("t", new String[]{"the", "to", "that"});
        words.put("w", new String[]{"we", "was", "with"});
        words.put("y", new String[]{"you", "your"});
    }

    /**
     * Returns a new list the caller may add to; empty for letters without fixed words.
     */
    public static ArrayList<Suggestion> lookup(String letter) {
        ArrayList<Suggestion> list = new ArrayList<>();
        String[] fixed = words.get(letter);
        if (fixed != null) {
            for (String word : fixed) {
                Suggestion suggestion = new Suggestion();
                suggestion.text = word;
                list.add(suggestion);
            }
        }
        return list;
    }
}

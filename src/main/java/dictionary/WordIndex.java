package dictionary;

import app.suggestion.Suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * The word index: the spelling substitutions applied before a typed word is folded into a
 * dictionary key, the data file that holds a key, and a small in-memory index of short words.
 */
public class WordIndex {

    /**
     * Applied in this order to the lowercased word. "chh" and "ch" become the markers the folding
     * protects from the c-to-k fold; long vowels, "ph", "sh", "x" and doubled letters are spelled
     * one way.
     */
    public static final String[][] replacements = {
            {"chh", "cÊ"},
            {"ch", "cØ"},
            {"ee", "i"},
            {"ii", "i"},
            {"oo", "u"},
            {"uu", "u"},
            {"ph", "f"},
            {"sh", "s"},
            {"x", "ks"},
            {"kk", "k"},
            {"tt", "t"},
    };

    // Short words that the length bands start too late for, by their usual roman spelling
    private static final HashMap<String, String[]> index = new HashMap<>();

    static {
        index.put("ma", new String[]{"म", "मा"});
        index.put("ho", new String[]{"हो"});
        index.put("ra", new String[]{"र"});
        index.put("ko", new String[]{"को"});
        index.put("ki", new String[]{"कि"});
        index.put("pani", new String[]{"पनि"});
        index.put("cha", new String[]{"छ"});
        index.put("chha", new String[]{"छ"});
    }

    /**
     * Returns new suggestions for the lowercased typed word, or an empty collection.
     */
    public static Collection<Suggestion> lookup(String word) {
        ArrayList<Suggestion> found = new ArrayList<>();
        String[] words = index.get(word);
        if (words != null) {
            for (int i = 0; i < words.length; i++) {
                Suggestion suggestion = new Suggestion();
                suggestion.text = words[i];
                // Listed in order of use
                suggestion.frequency = words.length - i;
                found.add(suggestion);
            }
        }
        return found;
    }

    /**
     * Name of the file under all_data_files that holds the lines for a folded key: one file per
     * first character of the key.
     */
    public static String fileNameFor(String key) {
        return key.isEmpty() ? "" : key.charAt(0) + "_data";
    }
}

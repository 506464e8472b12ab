/*
 * buildKeyboard returns the keyboard cached under the element id, or splits each template row into
 * key specs, gives each key its weight divided by the row's total weight, and places the keys left
 * to right by summing widths into x. Both caches are static, so every factory shares them and
 * nothing here clears them.
 */
package app.keyboard.panel;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import ime.SubtypeInfo;

/**
 * Builds keyboards from the layouts of its params. A keyboard is built once per element id and
 * kept, so that keys rewritten by the input logic (the word keys) keep their words.
 */
public final class KeyboardFactory {

    /** Keys read from layout rows, by row text. */
    public static final class KeysCache {
        public final HashMap<String, ArrayList<String>> entries = new HashMap<>();
    }

    /**
     * Keyed only by element id, so a later call with the same id but another subtype gets the
     * keyboard built first, with its first KeyboardId.
     */
    public static final SparseArray<Keyboard> keyboardCache = new SparseArray<>();
    public static final KeysCache keysCache = new KeysCache();

    public final KeyboardParams params = new KeyboardParams();

    public KeyboardFactory(Context context) {
        params.subtype = SubtypeInfo.getCurrent(context);
    }

    public Keyboard buildKeyboard(KeyboardTemplate template, KeyboardId id) {
        // On a hit, the template passed in is not read at all.
        Keyboard cached = keyboardCache.get(id.elementId);
        if (cached != null) return cached;
        ArrayList<Key> keys = new ArrayList<>();
        for (int row = 0; row < template.rows.length; row++) {
            ArrayList<String> specs = tokens(template.rows[row]);
            float total = 0;
            for (String spec : specs) total += weight(spec);
            float x = 0;
            for (String spec : specs) {
                // Example: the shift row has weights 1.5 + 7 + 1.5 = 10, so shift is 0.15 wide,
                // each letter 0.1, and z starts at x 0.15; each row's widths sum to 1.
                float width = weight(spec) / total;
                keys.add(parseKey(spec, row, x, width));
                x += width;
            }
        }
        Keyboard keyboard = new Keyboard(id, keys, template.rows.length);
        keyboardCache.put(id.elementId, keyboard);
        return keyboard;
    }

    private static ArrayList<String> tokens(String row) {
        // The same cached list is returned on every call for that row text, so callers must not
        // change it.
        ArrayList<String> specs = keysCache.entries.get(row);
        if (specs == null) {
            specs = new ArrayList<>();
            for (String spec : row.split(" ")) {
                // Splitting on single spaces leaves empty tokens for doubled spaces, which are
                // dropped here.
                if (!spec.isEmpty()) specs.add(spec);
            }
            keysCache.entries.put(row, specs);
        }
        return specs;
    }

    private static float weight(String spec) {
        int at = spec.lastIndexOf('@');
        // Requiring at > 0 keeps a lone "@" key at weight 1 instead of reading a width; text after
        // '@' that is not a number throws NumberFormatException.
        return at > 0 ? Float.parseFloat(spec.substring(at + 1)) : 1f;
    }

    // "label", "label:code" or "label:code@width"
    private static Key parseKey(String spec, int row, float x, float width) {
        int at = spec.lastIndexOf('@');
        if (at > 0) spec = spec.substring(0, at);
        int colon = spec.lastIndexOf(':');
        // For example, "space:32@4" becomes label "space", code 32; a lone ":" has its colon at
        // index 0 and so falls through to the code point case.
        if (colon > 0 && colon < spec.length() - 1) {
            return new Key(spec.substring(0, colon), Integer.parseInt(spec.substring(colon + 1)), null, row, x, width);
        }
        if (spec.codePointCount(0, spec.length()) == 1) {
            return new Key(spec, spec.codePointAt(0), null, row, x, width);
        }
        // A multi-character label without a code, such as ".com", gets code 0 and keeps its text
        // as the key's rendered label.
        return new Key(spec, 0, spec, row, x, width);
    }
}

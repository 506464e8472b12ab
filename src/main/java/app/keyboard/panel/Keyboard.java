package app.keyboard.panel;

import java.util.List;

/** A built keyboard: its id, its keys in rows, and the padding above it. */
public final class Keyboard extends SuggestionResults {
    public final KeyboardId id;
    public final List<Key> keys;
    public final int rowCount;
    public int topPadding;

    public Keyboard(KeyboardId id, List<Key> keys, int rowCount) {
        super(id, keys);
        this.id = id;
        this.keys = keys;
        this.rowCount = rowCount;
    }

    /** The first key with the code, or null. */
    public Key getKey(int code) {
        for (Key key : keys) {
            if (key.code == code) return key;
        }
        return null;
    }
}

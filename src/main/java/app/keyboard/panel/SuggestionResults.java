package app.keyboard.panel;

import java.util.List;

/**
 * A keyboard as the input logic (SpellCheckHandler) reads it: meta is its id and emojis its
 * keys. {@link Keyboard} is the keyboard.
 */
public class SuggestionResults {
    public final SuggestionMeta meta;
    public final List emojis;

    public SuggestionResults(SuggestionMeta meta, List emojis) {
        this.meta = meta;
        this.emojis = emojis;
    }
}

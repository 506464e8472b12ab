package app.keyboard.panel;

/** A keyboard id as the input logic (SpellCheckHandler) reads it: type is the element id. */
public class SuggestionMeta {
    public final int type;

    public SuggestionMeta(int type) {
        this.type = type;
    }
}

package app.keyboard.panel;

/**
 * A key as the input logic (SpellCheckHandler) reads and rewrites it: the word-key layout shows
 * suggestions by writing them into its keys. {@link Key} is the keyboard's key.
 */
public class SuggestionKey {
    public int code;
    public String label;
    // The text the key writes, set for a word key; null for a key that sends its code
    public String renderedLabel;
}

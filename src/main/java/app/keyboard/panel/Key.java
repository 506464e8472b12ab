package app.keyboard.panel;

/**
 * One key of a keyboard. Its place is given in fractions of the keyboard's width and in rows;
 * the keyboard view turns them into pixels.
 */
public final class Key extends SuggestionKey {
    public boolean enabled = true;
    public final int row;
    public final float x;
    public final float width;

    public Key(String label, int code, String text, int row, float x, float width) {
        this.label = label;
        this.code = code;
        this.renderedLabel = text;
        this.row = row;
        this.x = x;
        this.width = width;
    }

    @Override
    public String toString() {
        return "Key[" + label + " " + code + "]";
    }
}

package ads;

/**
 * One colour pair of the text sticker: the outline and the fill of its letters.
 */
public final class KeyboardView {
    public int strokeColor;
    public int fillColor;
}

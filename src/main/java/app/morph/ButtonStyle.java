package app.morph;

/**
 * Target look of a morphing button: size, corner radius and colours, reached over duration ms,
 * with a label text or an icon.
 */
public final class ButtonStyle {
    public int duration;
    public int cornerRadius;
    public int width;
    public int height;
    public int color;
    public int colorPressed;
    public String text;
    /** Drawable id shown instead of text; 0 for none. */
    public int icon;
}

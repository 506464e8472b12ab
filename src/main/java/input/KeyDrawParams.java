package input;

/** How the keyboard view draws its keys. */
public final class KeyDrawParams {
    public boolean keyBorders;
    public boolean hintLabels;
    public int keyTextColor;
    public int hintTextColor;
    public int functionalTextColor;
    public int keyBackgroundColor;
    public int shadowColor;
    public int previewTextColor;
    public int spaceTextColor;
}

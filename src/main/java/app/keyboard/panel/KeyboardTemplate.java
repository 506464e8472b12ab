package app.keyboard.panel;

/**
 * A keyboard layout as data: one string per row, keys separated by spaces. A key is written
 * "label", "label:code" or "label:code@width"; a label of one character sends that character, a
 * longer label without a code writes its text. Widths are relative to the row (default 1).
 */
public final class KeyboardTemplate {
    public final String[] rows;
    public final boolean supportsSplit;

    public KeyboardTemplate(boolean supportsSplit, String... rows) {
        this.supportsSplit = supportsSplit;
        this.rows = rows;
    }
}

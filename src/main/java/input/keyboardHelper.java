package input;

import android.widget.EditText;

/**
 * Keypad text helper for the unit screens.
 */
public final class keyboardHelper {

    private keyboardHelper() {
    }

    /**
     * Sets dst to sb, then src's text, then s. The keypads pass the focused field as both src and
     * dst, which appends s to it.
     */
    public static void insert(EditText src, StringBuilder sb, String s, EditText dst) {
        sb.append(src.getText().toString());
        sb.append(s);
        dst.setText(sb.toString());
    }
}

package morph;

import app.morph.ButtonStyle;

/**
 * A view that can take on a button style.
 */
public interface DialogHost {
    void show(ButtonStyle style);
}

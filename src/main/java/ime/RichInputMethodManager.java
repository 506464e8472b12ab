package ime;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** The system's input method manager, as the keyboard asks it about enabled input methods. */
public final class RichInputMethodManager {
    public final InputMethodManager inputMethodManager;

    public RichInputMethodManager(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}

package subtype;

import android.view.inputmethod.InputMethodSubtype;

public final class SubtypeUtils {

    /** The subtype's keyboard layout name, "qwerty" when it names none. */
    public static String getLayoutName(InputMethodSubtype subtype) {
        String name = subtype.getExtraValueOf("KeyboardLayoutSet");
        return name != null ? name : "qwerty";
    }
}

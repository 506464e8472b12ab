/*
 * Wraps an InputMethodSubtype so that two wrappers compare and hash by the subtype they hold. It
 * also finds the subtype the system reports as current, and builds a Nepali keyboard subtype when
 * the manager or its answer is missing.
 */
package ime;

import android.content.Context;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.Locale;

/** The input subtype a keyboard was built for. */
public final class SubtypeInfo {

    public final InputMethodSubtype rawSubtype;

    public SubtypeInfo(InputMethodSubtype rawSubtype) {
        this.rawSubtype = rawSubtype;
    }

    /** The system's current subtype, or the keyboard's own Nepali one when there is none. */
    public static SubtypeInfo getCurrent(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no input method manager service, the same built fallback subtype is used.
        InputMethodSubtype current = imm != null ? imm.getCurrentInputMethodSubtype() : null;
        if (current == null) {
            // A new ne_NP subtype in keyboard mode is built on each such call.
            current = new InputMethodSubtype.InputMethodSubtypeBuilder()
                    .setSubtypeLocale("ne_NP").setSubtypeMode("keyboard").build();
        }
        return new SubtypeInfo(current);
    }

    public static Locale getSystemLocale() {
        // Takes the first locale of the system resources' configuration rather than the app's own.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SubtypeInfo && rawSubtype.equals(((SubtypeInfo) o).rawSubtype);
    }

    @Override
    public int hashCode() {
        return rawSubtype.hashCode();
    }
}

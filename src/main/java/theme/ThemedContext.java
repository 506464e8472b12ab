package theme;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** A context with one of the keyboard themes applied. */
public final class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int styleId) {
        super(base, styleId);
    }
}

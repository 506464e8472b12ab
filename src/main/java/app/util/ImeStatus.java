package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells how far this app's keyboard is set up: enabled in the system settings, and chosen as the
 * current (default) input method.
 */
public final class ImeStatus {

    private ImeStatus() {
    }

    /** True when one of this app's input methods is in the enabled list. */
    public static boolean isImeEnabled(Context context, InputMethodManager inputMethodManager) {
        for (InputMethodInfo info : inputMethodManager.getEnabledInputMethodList()) {
            if (context.getPackageName().equals(info.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** True when the default input method belongs to this app. */
    public static boolean isImeCurrent(Context context, InputMethodManager inputMethodManager) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName current = id == null ? null : ComponentName.unflattenFromString(id);
        return current != null && context.getPackageName().equals(current.getPackageName());
    }

    /** The setup can go on once the keyboard is enabled. */
    public static boolean isImeReady(Context context, InputMethodManager inputMethodManager) {
        return isImeEnabled(context, inputMethodManager);
    }
}

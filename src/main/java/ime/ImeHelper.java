package ime;

import android.inputmethodservice.InputMethodService;
import android.os.IBinder;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodSubtype;

import java.util.List;

import subtype.SubtypeState;

/** What the keyboard knows of the other input methods: whether it can switch to the next one. */
public final class ImeHelper {

    public final RichInputMethodManager richIme;
    // The window token to switch input methods with; null while switching is not offered
    public IBinder nextImeToken;

    public ImeHelper(InputMethodService service) {
        richIme = new RichInputMethodManager(service);
        SubtypeState.enabledSubtypes.clear();
        SubtypeState.enabledSubtypes.add(SubtypeInfo.getCurrent(service).rawSubtype);
    }

    /** True when more than one input method is enabled, or one with several subtypes. */
    public boolean hasMultipleEnabledIMEs(List<InputMethodInfo> enabled, boolean countSubtypes) {
        if (enabled == null) return false;
        if (enabled.size() > 1) return true;
        if (countSubtypes && enabled.size() == 1) {
            List<InputMethodSubtype> subtypes =
                    richIme.inputMethodManager.getEnabledInputMethodSubtypeList(enabled.get(0), true);
            return subtypes != null && subtypes.size() > 1;
        }
        return false;
    }
}

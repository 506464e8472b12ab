package subtype;

import java.util.ArrayList;
import java.util.List;

/** The enabled subtypes of this keyboard. */
public final class SubtypeState {
    public static final List enabledSubtypes = new ArrayList();
    // The keyboard has no key for switching languages by subtype
    public static boolean noLanguageSwitch = true;
}

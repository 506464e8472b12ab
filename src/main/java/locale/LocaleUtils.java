package locale;

import java.util.Locale;

public final class LocaleUtils {

    /** Reads a locale written as "ll", "ll_CC" or "ll_CC_variant". */
    public static Locale fromString(String s) {
        String[] parts = s.split("_", 3);
        if (parts.length == 1) return new Locale(parts[0]);
        if (parts.length == 2) return new Locale(parts[0], parts[1]);
        return new Locale(parts[0], parts[1], parts[2]);
    }
}

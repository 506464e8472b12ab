package input;

import java.util.HashMap;

/** Key labels measured for the current subtype. */
public final class KeyLabelCache {
    public static final HashMap<String, Float> entries = new HashMap<>();
}

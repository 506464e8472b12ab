package tracking;

/** Caches the shift state worked out for a selection. */
public final class CapsTracker {

    // Shift states: off, one letter, manual, locked
    public static final int[] capsModes = {0, 1, 2, 3};

    public boolean enabled;
    public boolean valid;
    public int lastStart;
    public int lastEnd;
    public int index;
}

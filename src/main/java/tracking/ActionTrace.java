package tracking;

import java.util.ArrayList;

/** The recent actions of the input logic; a selection clears them. */
public final class ActionTrace {

    public static final ArrayList<Integer> actions = new ArrayList<>();

    public static void clear() {
        actions.clear();
    }
}

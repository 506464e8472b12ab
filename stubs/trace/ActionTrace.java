// Stand-in for a trace counter the billing code reads while a purchase is pending; it stays 0.
package trace;

public final class ActionTrace {

    public static int value;

    private ActionTrace() {
    }
}

/*
 * Abstract activity base that adds one static int constant, zero.
 */
package app.setup;

public abstract class SetupConstants extends ResourceHelperActivity {
    public static final int STATE_INITIAL;

    static {
        STATE_INITIAL = 0;
    }
}

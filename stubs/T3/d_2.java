// Stand-in for the billing library's bundled immutable-list factory.
package T3;

import java.util.Arrays;

public final class d_2 {

    /** The empty list. */
    public static final b_2 z = new b_2();

    private d_2() {
    }

    /** A list of the first count items. */
    public static h_2 i(int count, Object[] items) {
        return count == 0 ? z : new h_2(Arrays.copyOf(items, count));
    }
}

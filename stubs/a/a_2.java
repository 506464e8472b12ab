// Stand-in for the billing library's bundled array check: the first count items must be non-null.
package a;

public final class a_2 {

    private a_2() {
    }

    public static void b(int count, Object[] items) {
        for (int i = 0; i < count; i++) {
            if (items[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }
}

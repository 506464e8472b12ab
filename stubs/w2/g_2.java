// Stand-in for the ads SDK's ad size.
package w2;

public final class g_2 {
    /** The standard banner size, 320x50 dp. */
    public static final g_2 h = new g_2(320, 50);

    public final int width;
    public final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

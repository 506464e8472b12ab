// Stand-in for the ads SDK's ad request builder.
package x2;

public final class a_2 {
    public final int flags;

    public a_2(int flags) {
        this.flags = flags;
    }
}

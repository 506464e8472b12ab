// Stand-in for the ads SDK's ad request builder.
package x2;

public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}

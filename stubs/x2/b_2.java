// Stand-in for the ads SDK's ad request.
package x2;

public final class b_2 {
    /** The request's parameters. */
    public final a_2 a;

    public b_2(a_2 builder) {
        this.a = builder;
    }
}

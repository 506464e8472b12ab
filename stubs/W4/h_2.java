// Stand-in for the billing library's builder of one product in a purchase flow (product details
// and offer token).
package W4;

public final class h_2 {

    /** The product details (t1.i_2). */
    public Object z;
    /** The offer token. */
    public Object A;

    public h_2(int kind, boolean unused) {
    }
}

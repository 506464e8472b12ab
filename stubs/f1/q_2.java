// Stand-in for the billing library's builder of one queried product (id and type).
package f1;

import t1.n_2;

public final class q_2 {

    /** The product id. */
    public String z;
    /** The product type, "inapp" or "subs". */
    public String A;

    public q_2(int kind, boolean unused) {
    }

    /** Builds the queried product. */
    public n_2 e() {
        return new n_2(z, A);
    }
}

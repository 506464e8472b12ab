// Stand-in for the billing library's purchase-flow builder.
package f1;

import java.util.ArrayList;

import n3.B_2;
import t1.d_2;

public final class c_2 {

    /** The subscription-update setting. */
    public B_2 A;
    /** The products to buy (t1.c_2). */
    public ArrayList z;

    public c_2(int kind, boolean unused) {
    }

    /** Builds the flow's parameters. */
    public d_2 k() {
        return new d_2(z, A);
    }
}

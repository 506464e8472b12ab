// Stand-in for the billing library's product-details query: the products to look up.
package n3;

import T3.h_2;
import o.d_2;

public final class J1_2 {

    /** The queried products (t1.n_2). */
    public final h_2 products;

    public J1_2(d_2 builder) {
        this.products = builder.z;
    }
}

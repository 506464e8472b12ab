// Stand-in for the billing library's product-details query builder.
package o;

import T3.h_2;

public final class d_2 {

    /** The products to query; null until set. */
    public h_2 z;

    public d_2(int kind) {
    }

    /** Sets the products to query. */
    public void f(h_2 products) {
        this.z = products;
    }
}

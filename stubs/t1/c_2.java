// Stand-in for the billing library's product in a purchase flow.
package t1;

import W4.h_2;

public final class c_2 {

    public final i_2 productDetails;
    public final String offerToken;

    public c_2(h_2 builder) {
        this.productDetails = (i_2) builder.z;
        this.offerToken = (String) builder.A;
    }
}

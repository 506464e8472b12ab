// Stand-in for the billing library's purchase-flow parameters.
package t1;

import java.util.ArrayList;

import n3.B_2;

public final class d_2 {

    /** The products to buy (c_2). */
    public final ArrayList productDetailsParamsList;
    public final B_2 subscriptionUpdateParams;

    public d_2(ArrayList productDetailsParamsList, B_2 subscriptionUpdateParams) {
        this.productDetailsParamsList = productDetailsParamsList;
        this.subscriptionUpdateParams = subscriptionUpdateParams;
    }
}

// Stand-in for the billing library's product details: id, type, the one-time offer (one-time
// products) and the subscription offers (subscriptions). Only a test's own call creates one.
package t1;

import java.util.List;

public final class i_2 {

    public final String productId;
    /** The type, "inapp" or "subs". */
    public final String d;
    private final OneTimePurchaseOffer oneTimeOffer;
    /** The subscription offers (h_2); null for a one-time product. */
    public final List h;

    public i_2(String productId, String type, OneTimePurchaseOffer oneTimeOffer, List<h_2> offers) {
        this.productId = productId;
        this.d = type;
        this.oneTimeOffer = oneTimeOffer;
        this.h = offers;
    }

    /** The one-time offer; null for a subscription. */
    public OneTimePurchaseOffer a() {
        return oneTimeOffer;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', type='" + d + "'}";
    }
}

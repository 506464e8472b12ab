// Stand-in for the billing library's one-time purchase offer of a product: price and offer token.
package t1;

public final class OneTimePurchaseOffer {

    /** The formatted price. */
    public final String a;
    /** The offer token. */
    public final String b;

    public OneTimePurchaseOffer(String formattedPrice, String offerToken) {
        this.a = formattedPrice;
        this.b = offerToken;
    }
}

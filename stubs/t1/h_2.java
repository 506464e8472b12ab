// Stand-in for the billing library's subscription offer: its token and its pricing phases.
package t1;

public final class h_2 {

    /** The offer token. */
    public final String a;
    public final PricingPhases b;

    public h_2(String offerToken, PricingPhases pricingPhases) {
        this.a = offerToken;
        this.b = pricingPhases;
    }
}

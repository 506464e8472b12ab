// Stand-in for the billing library's pricing phases of a subscription offer.
package t1;

import java.util.List;

public final class PricingPhases {

    /** The phases (g_2), in order. */
    public final List a;

    public PricingPhases(List<g_2> phases) {
        this.a = phases;
    }
}

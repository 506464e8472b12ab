// Stand-in for the billing library's pricing phase of a subscription offer.
package t1;

public final class g_2 {

    /** The formatted price. */
    public final String a;

    public g_2(String formattedPrice) {
        this.a = formattedPrice;
    }
}

// Stand-in for the billing library's queried product: an id and a type.
package t1;

public final class n_2 {

    public final String productId;
    public final String productType;

    public n_2(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}

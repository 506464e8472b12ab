// Stand-in for the billing library's pending-purchases setting; it carries nothing.
package n3;

public final class D_2 {

    public D_2(int kind) {
    }
}

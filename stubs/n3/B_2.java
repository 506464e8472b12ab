// Stand-in for the billing library's subscription-update setting of a purchase flow; it carries
// nothing.
package n3;

public final class B_2 {

    public B_2(int kind) {
    }
}

// Stand-in for the billing library's bundled empty immutable list.
package T3;

public final class b_2 extends h_2 {

    b_2() {
        super(new Object[0]);
    }
}

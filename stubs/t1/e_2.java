// Stand-in for the billing library's result of a billing call: a response code (0 = OK).
package t1;

public final class e_2 {

    /** The response code; 0 is OK. */
    public final int a;

    public e_2(int responseCode) {
        this.a = responseCode;
    }

    @Override
    public String toString() {
        return "Response Code: " + a;
    }
}

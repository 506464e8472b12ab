// Stand-in for the consent library's form error: a message and a code.
package R3;

public final class d_2 {
    /** The message. */
    public final String a;
    /** The code. */
    public final int b;

    public d_2(int code, String message) {
        this.b = code;
        this.a = message;
    }
}

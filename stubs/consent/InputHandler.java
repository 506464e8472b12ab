// Stand-in for the consent library's lazy provider of one of its parts.
package consent;

public final class InputHandler {
    private final Object value;

    public InputHandler(Object value) {
        this.value = value;
    }

    public Object provide() {
        return value;
    }
}

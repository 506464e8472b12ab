package length;

/**
 * Held by the length screen; the keypad keeps its own factors, so it has no members.
 */
public class LengthConverter {

    public LengthConverter() {
    }
}

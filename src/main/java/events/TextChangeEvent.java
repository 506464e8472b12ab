package events;

/** A key the input logic handles: its code point and flags. */
public final class TextChangeEvent {
    public final int codePoint;
    public final int flags;

    public TextChangeEvent(int codePoint, int flags) {
        this.codePoint = codePoint;
        this.flags = flags;
    }
}

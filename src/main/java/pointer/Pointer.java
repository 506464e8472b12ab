package pointer;

/** A finger on the keyboard view. */
public interface Pointer {
}

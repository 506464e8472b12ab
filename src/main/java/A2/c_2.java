package A2;

/**
 * Setup state holder; nothing in the setup reads it.
 */
public final class c_2 {
}

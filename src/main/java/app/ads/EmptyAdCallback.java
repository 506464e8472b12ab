package app.ads;

/**
 * Banner listener that reacts to no ad event.
 */
public final class EmptyAdCallback {
}

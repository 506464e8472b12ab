package common;

/**
 * Listener told when an app open ad is done showing; nothing waits on it.
 */
public final class LengthConverter {
}

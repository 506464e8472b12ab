/*
 * Single-method callback taking no arguments and returning nothing, for change notification.
 */
package app.ads;

public interface ChangeListener {
    void onChanged();
}

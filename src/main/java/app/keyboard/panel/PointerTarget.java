package app.keyboard.panel;

import com.android.inputmethod.keyboard.MainKeyboardView;

import pointer.Pointer;

/** A finger on a keyboard view: where it was last seen; releasing it types the key there. */
public final class PointerTarget implements Pointer {
    public final MainKeyboardView view;
    public final int pointerId;
    public int lastX;
    public int lastY;
    public boolean released;

    public PointerTarget(MainKeyboardView view, int pointerId, int x, int y) {
        this.view = view;
        this.pointerId = pointerId;
        this.lastX = x;
        this.lastY = y;
    }

    /** Types the key under the finger. */
    public void release(int x, int y, long eventTime) {
        if (released) return;
        released = true;
        Key key = view.getKeyAt(x, y);
        if (key != null && key.enabled) view.onKeyReleased(key);
    }

    public void onReleased() {
        view.invalidate();
    }

    @Override
    public String toString() {
        return "Pointer[" + pointerId + " " + lastX + "," + lastY + "]";
    }
}

package app.keyboard.click;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs its click listener as soon as the view is pressed, and leaves the touch unconsumed.
 */
public final class KeyPressTouchListener implements View.OnTouchListener {
    public final View.OnClickListener clickListener;

    public KeyPressTouchListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            clickListener.onClick(v);
        }
        return false;
    }
}

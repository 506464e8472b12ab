package app.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows touches on a button while it shows progress, so it can't be pressed again.
 */
public final class TouchFeedbackListener implements View.OnTouchListener {
    public final int kind;

    public TouchFeedbackListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

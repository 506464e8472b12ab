package app.consent;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two uses under one name: the static hook run on an activity before super.onCreate, which does
 * nothing, and the touch listener of the suggestion strip's items, which leaves every touch to the
 * item's own click handling.
 */
public final class ConsentChecker implements View.OnTouchListener {
    public final int kind;
    public final Object owner;

    public ConsentChecker(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public static void checkConsent(Activity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

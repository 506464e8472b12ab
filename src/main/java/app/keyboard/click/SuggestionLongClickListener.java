package app.keyboard.click;

import android.view.View;

/**
 * Long-click listener of the strip's words. It leaves the long click unconsumed, so a word only
 * acts on a plain tap.
 */
public final class SuggestionLongClickListener implements View.OnLongClickListener {
    public final Object owner;
    public final int kind;

    public SuggestionLongClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}

package app.keyboard.panel;

import android.widget.PopupWindow;

/** Runs when the keyboard's popup closes: it leaves nothing behind to reset. */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
    }
}

package speech;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

/**
 * The speech panel's close icon: goes back to the keyboard.
 */
public final class KeyboardId implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        LatinIME.keyboardPanel.showKeyboardView();
    }
}

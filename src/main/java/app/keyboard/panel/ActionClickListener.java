package app.keyboard.panel;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

/** The action button: does what the enter key does (the editor's action, or a new line). */
public final class ActionClickListener implements View.OnClickListener {
    public final KeyboardPanel panel;

    public ActionClickListener(KeyboardPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.ime.onCodeInput(LatinIME.CODE_ENTER);
    }
}

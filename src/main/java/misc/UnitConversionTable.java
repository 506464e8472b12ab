package misc;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

import listener.FooterClickListener;

/**
 * The emoji pages' footer listener. Kind 29: the left icon is backspace, which sends the delete
 * key through the keyboard's own key path; the keyboard icon brings the keys back.
 */
public final class UnitConversionTable implements FooterClickListener {
    public final int kind;

    public UnitConversionTable(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view, boolean leftIcon) {
        if (kind != 29) {
            return;
        }
        if (leftIcon) {
            LatinIME.instance.onCodeInput(LatinIME.CODE_DELETE);
        } else {
            LatinIME.keyboardPanel.showKeyboardView();
        }
    }
}

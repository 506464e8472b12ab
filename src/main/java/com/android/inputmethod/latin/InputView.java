package com.android.inputmethod.latin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The root of the keyboard's input view: the strip, the keys and the bottom bar, top to bottom. */
public final class InputView extends LinearLayout {

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Leaves the keyboard's top padding above the whole view. */
    public void setKeyboardTopPadding(int padding) {
        setPadding(getPaddingLeft(), padding, getPaddingRight(), getPaddingBottom());
    }
}

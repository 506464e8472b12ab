package com.android.inputmethod.latin.suggestions;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The preview each suggestion word carries under its hint tag.
 */
public final class HintPreviewView extends AppCompatTextView {
    public HintPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

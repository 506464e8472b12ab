// Stand-in for the emoji/sticker pager library's popup view: the input view's holder of the pager
// view (the emoji and sticker pages).
package com.aghajari.emojiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import widget.EmojiPagerView;

public class AXEmojiPopupView extends FrameLayout {
    public EmojiPagerView emojiBase;

    public AXEmojiPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiBase(EmojiPagerView base) {
        removeAllViews();
        if (base.getParent() != null) {
            ((ViewGroup) base.getParent()).removeView(base);
        }
        emojiBase = base;
        addView(base, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        base.show();
    }
}

// Stand-in for the emoji/sticker pager library's outer pager (emoji page, sticker page); a finger
// swipe turns pages only while enabled.
package widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class EmojiPagerAdapter extends ViewPager {
    public final EmojiPagerView owner;
    public boolean swipeEnabled = true;

    public EmojiPagerAdapter(EmojiPagerView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }
}

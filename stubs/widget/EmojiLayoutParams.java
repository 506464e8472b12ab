// Stand-in for the emoji/sticker pager library's absolute layout params: a child placed at
// (left, top) with a width and a height.
package widget;

import android.widget.FrameLayout;

public class EmojiLayoutParams extends FrameLayout.LayoutParams {

    public EmojiLayoutParams(int width, int height) {
        super(width, height);
    }

    public EmojiLayoutParams(int left, int top, int width, int height) {
        super(width, height);
        leftMargin = left;
        topMargin = top;
    }
}

// Stand-in for the emoji/sticker pager library's emoji page: the category tab bar over a pager of
// emoji grids.
package widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import callback.EmojiPageCallback;
import controller.EmojiPageController;
import helper.EmojiLoader;
import recent.RecentManager;

public final class EmojiPageLayout extends FrameLayout {
    public EmojiPageCallback emojiCallback;
    public String pendingEmoji;
    public View pendingView;
    public RecentManager recentManager;
    public EmojiLoader emojiLoader;
    public ViewPager viewPager;
    public StickerTabBar tabBar;
    public EmojiPageController pageController;

    public EmojiPageLayout(Context context) {
        super(context);
    }
}

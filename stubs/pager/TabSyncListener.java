// Stand-in for the emoji/sticker pager library's listener that keeps the category tabs on the
// shown page.
package pager;

import androidx.viewpager.widget.ViewPager;

import widget.EmojiPageLayout;

public final class TabSyncListener extends ViewPager.SimpleOnPageChangeListener {
    public final EmojiPageLayout layout;
    public final int kind;

    public TabSyncListener(EmojiPageLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (layout.tabBar != null) {
            layout.tabBar.select(position);
        }
    }
}

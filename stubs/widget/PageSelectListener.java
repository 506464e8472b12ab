// Stand-in for the emoji/sticker pager library's listener of the outer pager (emoji, stickers):
// records the shown page and lights its footer icon.
package widget;

import androidx.viewpager.widget.ViewPager;

public final class PageSelectListener extends ViewPager.SimpleOnPageChangeListener {
    public final EmojiPagerView pagerView;
    public final int kind;

    public PageSelectListener(EmojiPagerView pagerView, int kind) {
        this.pagerView = pagerView;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        pagerView.lastSelected = position;
        pagerView.currentView = ((EmojiPageEntry) pagerView.pages.get(position)).view;
        pagerView.selectFooterIcon(position);
    }
}

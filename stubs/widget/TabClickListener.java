// Stand-in for the emoji/sticker pager library's tab listener: a tapped tab shows its page.
package widget;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final StickerTabBar tabBar;
    public final int index;

    public TabClickListener(StickerTabBar tabBar, int index) {
        this.tabBar = tabBar;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        tabBar.pageLayout.viewPager.setCurrentItem(index);
    }
}

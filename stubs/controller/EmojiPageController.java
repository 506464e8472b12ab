// Stand-in for the emoji/sticker pager library's page controller: rebuilds the emoji pages, so the
// recents page shows the latest emoji.
package controller;

import androidx.viewpager.widget.PagerAdapter;

import listener.EmojiActionsListener;
import widget.EmojiPageLayout;

public final class EmojiPageController {
    public final EmojiPageLayout layout;
    public final EmojiActionsListener listener;

    public EmojiPageController(EmojiPageLayout layout, EmojiActionsListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    public void refresh() {
        PagerAdapter adapter = layout.viewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

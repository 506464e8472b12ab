// Stand-in for the emoji/sticker pager library's special tabs: 0 the recent emoji, 1 the extra tab.
package widget;

import com.obdarel.eazytype.nepali.free.R;

import category.EmojiCategory;
import recent.RecentManager;

public final class StickerTabItem implements EmojiCategory {
    public final int kind;

    public StickerTabItem(int kind) {
        this.kind = kind;
    }

    @Override
    public int getIcon() {
        return kind == 0 ? R.drawable.emoji_cat_recent : R.drawable.emoji_cat_extra;
    }

    @Override
    public String[] getEmojis() {
        return kind == 0 ? RecentManager.items.toArray(new String[0]) : new String[0];
    }
}

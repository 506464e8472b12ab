// Stand-in for the emoji/sticker pager library's built-in emoji category.
package emoji;

import category.EmojiCategory;

public final class EmojiGroup implements EmojiCategory {
    public final int icon;
    public final String[] emojis;

    public EmojiGroup(int icon, String[] emojis) {
        this.icon = icon;
        this.emojis = emojis;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public String[] getEmojis() {
        return emojis;
    }
}

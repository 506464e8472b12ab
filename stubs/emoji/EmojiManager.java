// Stand-in for the emoji/sticker pager library's manager: the listeners the pages report to, the
// context, the tab bar's look, the provider and the recent emoji.
package emoji;

import android.content.Context;

import listener.EmojiActionsListener;
import listener.StickerActionsListener;
import recent.RecentManager;

public final class EmojiManager {
    public static Context context;
    public static EmojiActionsListener defaultListener;
    public static EmojiActionsListener emojiListener;
    public static EmojiActionsListener pageListener;
    public static EmojiActionsListener keyboardListener;
    public static StickerActionsListener stickerListener;
    public static EmojiTheme theme = new EmojiTheme();
    /** An extra tab after the categories, with an action of its own instead of a page. */
    public static boolean extraTabEnabled = false;

    private static RecentManager recentManager;
    private static EmojiProvider emojiProvider;

    public static RecentManager getRecentManager() {
        if (recentManager == null) {
            recentManager = new RecentManager();
        }
        return recentManager;
    }

    public static EmojiProvider getEmojiProvider() {
        if (emojiProvider == null) {
            emojiProvider = new EmojiProvider();
        }
        return emojiProvider;
    }
}

// Stand-in for the emoji/sticker pager library's configuration switches.
package config;

public final class EmojiConfig {
    /** The emoji page is built before the sticker page. */
    public static boolean emojiEnabled = true;
    /** A floating round footer instead of the footer bar with the backspace icon. */
    public static boolean floatingFooterEnabled = false;
}

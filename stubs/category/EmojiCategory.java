// Stand-in for the emoji/sticker pager library's category: a tab icon and the emoji of its page.
package category;

public interface EmojiCategory {
    int getIcon();

    String[] getEmojis();
}

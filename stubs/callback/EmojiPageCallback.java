// Stand-in for the emoji/sticker pager library's page callback: a used emoji goes to the recents.
package callback;

import widget.EmojiPageLayout;

public final class EmojiPageCallback {
    public final EmojiPageLayout layout;
    public final int kind;

    public EmojiPageCallback(EmojiPageLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    public void onEmojiUsed(String emoji) {
        layout.recentManager.add(emoji);
    }
}

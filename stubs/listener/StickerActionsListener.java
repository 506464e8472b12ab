// Stand-in for the emoji/sticker pager library's sticker listener: told of each tapped sticker.
package listener;

import icon.IconResource;

public interface StickerActionsListener {
    void shareSticker(IconResource resource);
}

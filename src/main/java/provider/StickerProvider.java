package provider;

import android.view.View;

import app.icons.IconGroups;
import app.icons.IconLoader;
import icon.IconResource;

/**
 * Serves the sticker page the app's sticker packs (IconGroups) and loads a sticker into a cell
 * (IconLoader, through Glide).
 */
public final class StickerProvider {
    public final int kind;

    public StickerProvider(int kind) {
        this.kind = kind;
    }

    public IconResource[][] getGroups() {
        return IconGroups.groups;
    }

    public void loadSticker(View view, IconResource icon) {
        IconLoader.loadIcon(view, icon);
    }
}

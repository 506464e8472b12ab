// Stand-in for the emoji/sticker pager library's extra-tab listener. The extra tab exists only
// when EmojiManager.extraTabEnabled is set, which the app never does, so it has nothing to run.
package widget;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final StickerTabBar tabBar;

    public ShareClickListener(StickerTabBar tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public void onClick(View view) {
    }
}

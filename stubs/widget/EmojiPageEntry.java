// Stand-in for the emoji/sticker pager library's page entry: a page view and its footer icon.
package widget;

import android.view.View;

public final class EmojiPageEntry {
    public View view;
    public int iconRes;
}

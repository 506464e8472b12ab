// Stand-in for the emoji/sticker pager library's tab cell.
package widget;

import android.content.Context;
import android.widget.FrameLayout;

public final class StickerTabSpacer extends FrameLayout {
    public StickerTabSpacer(Context context) {
        super(context);
    }
}

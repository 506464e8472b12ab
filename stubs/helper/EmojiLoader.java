// Stand-in for the emoji/sticker pager library's emoji loader: shows one emoji in a cell at the
// page's text size.
package helper;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public final class EmojiLoader {
    public final Context context;
    public final int textSizeSp;

    public EmojiLoader(Context context, int textSizeSp) {
        this.context = context;
        this.textSizeSp = textSizeSp;
    }

    public void load(TextView cell, String emoji) {
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        cell.setText(emoji);
    }
}

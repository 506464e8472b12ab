// Stand-in for the emoji/sticker pager library's emoji listener: told of each tapped emoji.
package listener;

import android.view.View;

public interface EmojiActionsListener {
    /** view is the tapped cell; fromRecent is true for a tap on the recents page. */
    void onClick(View view, String emoji, boolean fromRecent, boolean fromVariant);
}

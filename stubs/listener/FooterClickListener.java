// Stand-in for the emoji/sticker pager library's footer listener: told of a tap on the footer's
// left icon (leftIcon true) or on its keyboard icon (false).
package listener;

import android.view.View;

public interface FooterClickListener {
    void onClick(View view, boolean leftIcon);
}

package app.layout;

import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Layout params of one word in the more-suggestions popup: its own size, a little apart from the
 * next.
 */
public final class FlexItemLayoutParams extends FlexboxLayout.LayoutParams {
    public FlexItemLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setMargins(4, 4, 4, 4);
    }
}

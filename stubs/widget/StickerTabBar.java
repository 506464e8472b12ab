// Stand-in for the emoji/sticker pager library's category tab bar: one icon per page, the chosen
// one lit and underlined by the indicator.
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

public final class StickerTabBar extends FrameLayout {
    public int selectedIndex;
    public EmojiPageLayout pageLayout;
    public ArrayList<ImageView> icons;
    public View indicator;
    public View divider;

    public StickerTabBar(Context context) {
        super(context);
    }

    /** The icon's drawable rides in its tag; an unchosen tab shows it faded. */
    public static void setIconSelected(ImageView icon, boolean selected) {
        icon.setImageDrawable((Drawable) icon.getTag());
        icon.setAlpha(selected ? 1f : 0.4f);
    }

    public void select(int index) {
        if (index < 0 || index >= icons.size()) {
            return;
        }
        setIconSelected(icons.get(selectedIndex), false);
        setIconSelected(icons.get(index), true);
        selectedIndex = index;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        params.leftMargin = index * params.width;
        indicator.setLayoutParams(params);
    }
}

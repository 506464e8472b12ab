// Stand-in for the emoji/sticker pager library's sticker page: a row of pack tabs (each showing the
// pack's first sticker) over the chosen pack's stickers. A tapped sticker goes to the listener.
package widget;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import icon.IconResource;
import listener.StickerActionsListener;
import provider.StickerProvider;
import util.Dimens;

public final class StickerView extends LinearLayout {
    public final StickerProvider provider;
    public final LinearLayout tabs;
    public final FlexboxLayout grid;
    public StickerActionsListener listener;
    public int selectedPack = -1;

    public StickerView(Context context, StickerProvider provider) {
        super(context);
        this.provider = provider;
        setOrientation(VERTICAL);
        int tabSize = Dimens.dp(context, 40f);
        int padding = Dimens.dp(context, 4f);
        tabs = new LinearLayout(context);
        IconResource[][] groups = provider.getGroups();
        for (int i = 0; i < groups.length; i++) {
            final int pack = i;
            AppCompatImageView tab = new AppCompatImageView(context);
            tab.setPadding(padding, padding, padding, padding);
            provider.loadSticker(tab, groups[i][0]);
            tab.setOnClickListener(view -> showPack(pack));
            tabs.addView(tab, new LinearLayout.LayoutParams(tabSize, tabSize));
        }
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabScroll.addView(tabs);
        addView(tabScroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabSize));
        grid = new FlexboxLayout(context);
        grid.setFlexWrap(FlexWrap.WRAP);
        ScrollView gridScroll = new ScrollView(context);
        gridScroll.addView(grid);
        addView(gridScroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        showPack(0);
    }

    public void setOnStickerActionsListener(StickerActionsListener listener) {
        this.listener = listener;
    }

    public void showPack(int pack) {
        if (pack == selectedPack) {
            return;
        }
        selectedPack = pack;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setAlpha(i == pack ? 1f : 0.5f);
        }
        grid.removeAllViews();
        int size = Dimens.dp(getContext(), 72f);
        int padding = Dimens.dp(getContext(), 6f);
        for (final IconResource icon : provider.getGroups()[pack]) {
            AppCompatImageView cell = new AppCompatImageView(getContext());
            cell.setPadding(padding, padding, padding, padding);
            provider.loadSticker(cell, icon);
            cell.setOnClickListener(view -> {
                if (listener != null) {
                    listener.shareSticker(icon);
                }
            });
            grid.addView(cell, new FlexboxLayout.LayoutParams(size, size));
        }
    }
}

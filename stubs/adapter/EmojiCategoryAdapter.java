// Stand-in for the emoji/sticker pager library's category adapter: one page of emoji cells per
// category, after a recents page when recent emoji existed as it was built (its tab bar is built
// from the same list). A tapped cell goes to the listener and then to the recents.
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;

import callback.EmojiPageCallback;
import category.EmojiCategory;
import emoji.EmojiManager;
import helper.EmojiLoader;
import listener.EmojiActionsListener;
import recent.RecentManager;
import util.Dimens;
import widget.EmojiPageLayout;
import widget.StickerTabItem;

public final class EmojiCategoryAdapter extends PagerAdapter {
    public final EmojiActionsListener listener;
    public final EmojiPageCallback callback;
    public final RecentManager recentManager;
    public final EmojiLoader loader;
    public final EmojiPageLayout layout;
    public final ArrayList<EmojiCategory> categories = new ArrayList<>();
    public final boolean hasRecentPage;

    public EmojiCategoryAdapter(EmojiActionsListener listener, EmojiPageCallback callback, RecentManager recentManager,
                                EmojiLoader loader, EmojiPageLayout layout) {
        this.listener = listener;
        this.callback = callback;
        this.recentManager = recentManager;
        this.loader = loader;
        this.layout = layout;
        hasRecentPage = !RecentManager.items.isEmpty();
        if (hasRecentPage) {
            categories.add(new StickerTabItem(0));
        }
        categories.addAll(Arrays.asList(EmojiManager.getEmojiProvider().categories));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Pages are built anew on every data change, so the recents page follows the recents. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final boolean fromRecent = hasRecentPage && position == 0;
        FlexboxLayout grid = new FlexboxLayout(container.getContext());
        grid.setFlexWrap(FlexWrap.WRAP);
        int size = Dimens.dp(container.getContext(), 40f);
        for (final String emoji : categories.get(position).getEmojis()) {
            TextView cell = new TextView(container.getContext());
            cell.setGravity(android.view.Gravity.CENTER);
            loader.load(cell, emoji);
            cell.setOnClickListener(view -> {
                listener.onClick(view, emoji, fromRecent, false);
                callback.onEmojiUsed(emoji);
            });
            grid.addView(cell, new FlexboxLayout.LayoutParams(size, size));
        }
        ScrollView page = new ScrollView(container.getContext());
        page.addView(grid);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

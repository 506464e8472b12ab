// Stand-in for the emoji/sticker pager library's pager view: the pages (emoji, stickers) over a
// footer bar holding the left (backspace) icon, one icon per page and the keyboard icon.
package widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obdarel.eazytype.nepali.free.R;

import java.util.ArrayList;

import listener.FooterClickListener;
import util.Dimens;

public final class EmojiPagerView extends FrameLayout {
    public boolean isShowing;
    public View currentView;
    public ArrayList pages;
    public int lastSelected;
    public boolean scrollLocked;
    public FooterClickListener footerListener;
    public View footer;
    public boolean footerEnabled;
    public boolean customFooter;
    public EmojiPagerAdapter pager;
    public boolean footerVisible;
    public int leftIcon;
    public ImageView leftIconView;
    public ImageView keyboardIconView;
    public final ArrayList<ImageView> footerIcons = new ArrayList<>();

    public EmojiPagerView(Context context) {
        super(context);
    }

    public void setSwipeWithFingerEnabled(boolean enabled) {
        pager.swipeEnabled = enabled;
    }

    public void setOnEmojiPageChangedListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
    }

    public void setLeftIcon(int iconRes) {
        leftIcon = iconRes;
    }

    public void setOnFooterItemClicked(FooterClickListener listener) {
        footerListener = listener;
    }

    /** Builds the pager's adapter from the pages and lays out the footer; once only. */
    public void show() {
        if (pager.getAdapter() != null) {
            return;
        }
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(pager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        if (footerVisible && footerEnabled && !customFooter) {
            int size = Dimens.dp(getContext(), 40f);
            int padding = Dimens.dp(getContext(), 8f);
            LinearLayout bar = new LinearLayout(getContext());
            leftIconView = new ImageView(getContext());
            leftIconView.setImageResource(leftIcon);
            leftIconView.setPadding(padding, padding, padding, padding);
            leftIconView.setOnClickListener(v -> footerListener.onClick(v, true));
            bar.addView(leftIconView, new LinearLayout.LayoutParams(size, size));
            for (int i = 0; i < pages.size(); i++) {
                final int index = i;
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(((EmojiPageEntry) pages.get(i)).iconRes);
                icon.setPadding(padding, padding, padding, padding);
                icon.setOnClickListener(v -> setPageIndex(index));
                bar.addView(icon, new LinearLayout.LayoutParams(size, size));
                footerIcons.add(icon);
            }
            keyboardIconView = new ImageView(getContext());
            keyboardIconView.setImageResource(R.drawable.emoji_footer_keyboard);
            keyboardIconView.setPadding(padding, padding, padding, padding);
            keyboardIconView.setOnClickListener(v -> footerListener.onClick(v, false));
            bar.addView(keyboardIconView, new LinearLayout.LayoutParams(size, size));
            column.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size));
        }
        addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (customFooter && footer != null) {
            addView(footer);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = ((EmojiPageEntry) pages.get(position)).view;
                if (view.getParent() == null) {
                    container.addView(view);
                }
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        selectFooterIcon(pager.getCurrentItem());
    }

    /** Rebuilds the emoji pages, so the recents show the latest emoji. */
    public void refresh() {
        isShowing = true;
        for (Object page : pages) {
            View view = ((EmojiPageEntry) page).view;
            if (view instanceof EmojiPageLayout && ((EmojiPageLayout) view).pageController != null) {
                ((EmojiPageLayout) view).pageController.refresh();
            }
        }
    }

    public void setPageIndex(int index) {
        pager.setCurrentItem(index, false);
        lastSelected = index;
        selectFooterIcon(index);
    }

    public void selectFooterIcon(int index) {
        for (int i = 0; i < footerIcons.size(); i++) {
            footerIcons.get(i).setAlpha(i == index ? 1f : 0.4f);
        }
    }
}

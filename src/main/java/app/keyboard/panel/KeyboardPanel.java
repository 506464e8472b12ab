/*
 * Builds the input method's on-screen panel and switches what it shows. createInputView assembles
 * the emoji and sticker pager, inflates the input layout, stores its child views in fields and
 * wires the keyboard view to the IME. setKeyboardMode turns a requested mode into a keyboard
 * template, builds the keyboard and refreshes colors, the language-switch key, the spacebar
 * language label and the suggestion strip. The show methods choose a mode from the current
 * keyboard's element id, or swap between the keyboard, emoji and speech panels; resizeViews gives
 * the emoji and speech panels the height of strip plus keyboard. Fields set by createInputView
 * (and keyboardFactory and imeHelper) must exist before the other methods run, and updateTheme
 * clears the keyboard caches whenever the theme changes.
 */
package app.keyboard.panel;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.aghajari.emojiview.view.AXEmojiPopupView;
import com.android.inputmethod.keyboard.KeyboardLayoutSet$KeyboardLayoutSetException;
import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.InputView;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.google.android.gms.internal.ads.Xc;
import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.stt.SpeachView;
import com.obdarel.eazytype.nepali.free.utils.AppContext;

import app.ads.StickerUtils;
import app.ads.SuggestionSource;

import adapter.EmojiCategoryAdapter;
import callback.EmojiPageCallback;
import category.EmojiCategory;
import config.EmojiConfig;
import controller.EmojiPageController;
import emoji.EmojiManager;
import helper.EmojiLoader;
import helper.RequestHolder;
import ime.ImeHelper;
import editor.RichInputConnection;
import ime.SubtypeInfo;
import input.KeyDrawParams;
import input.KeyLabelCache;
import input.SuggestionRunner;
import listener.EmojiActionsListener;
import listener.StickerActionsListener;
import locale.LocaleUtils;
import misc.UnitConversionTable;
import pager.TabSyncListener;
import provider.StickerProvider;
import recent.RecentManager;
import res.ResourceCompat;
import input.InputSnapshot;
import input.InputContext;
import state.FooterIconState;
import icon.IconResource;
import subtype.SubtypeState;
import subtype.SubtypeUtils;
import theme.ThemedContext;
import util.Dimens;
import util.ViewUtils;

import widget.EmojiLayoutParams;
import widget.EmojiPageEntry;
import widget.EmojiPageLayout;
import widget.EmojiPagerAdapter;
import widget.EmojiPagerView;
import app.setup.EmptyClickListener;
import widget.PageSelectListener;
import widget.ShareClickListener;
import widget.StickerTabBar;
import widget.StickerTabItem;
import widget.StickerTabSpacer;
import widget.StickerView;
import widget.TabClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the emoji, sticker and page listener that createInputView registers with EmojiManager,
 * so taps in the emoji pager come back to this object.
 */
public final class KeyboardPanel implements StickerActionsListener, EmojiActionsListener {

    public AXEmojiPopupView emojiPopupView;

    public SuggestionStripHalperView suggestionStrip;

    public LinearLayout toolbar;

    public TextView labelView;

    public ImeHelper imeHelper;

    public ThemeInfo theme;

    public boolean isActive;

    public final Xc cache;

    public LinearLayout contentLayout;

    public InputView inputView;

    public View panelView;

    public KeyboardFactory keyboardFactory;

    public SpeachView speechView;

    public MainKeyboardView keyboardView;
    /**
     * Holds the shift, multitap and symbols state that onInputEvent updates and syncKeyboardState
     * copies into its savedState.
     */
    public SuggestionRunner inputHandler;

    public LinearLayout bottomBar;

    public LinearLayout stickerBar;

    public TextView actionButton;

    public LatinIME ime;

    /**
     * Themed wrapper built by updateTheme; the input layout is inflated with it and sticker files
     * are written through it, so it must be set before createInputView inflates.
     */
    public ContextThemeWrapper themeContext;

    public FrameLayout frameContainer;

    /**
     * Created anew by each createInputView call; being static, the last built popup replaces any
     * earlier one.
     */
    public static PopupWindow popupWindow2;

    /**
     * The pager built by the most recent createInputView call; showEmojiView refreshes it and
     * resets it to the first page.
     */
    public static EmojiPagerView emojView = null;

    /**
     * Built eagerly at class load; the constructor stays public, so more instances can still be
     * created.
     */
    public static final KeyboardPanel instance = new KeyboardPanel();

    public KeyboardPanel() {
        cache = new Xc(20, false);
    }

    /**
     * Returns null until a keyboard view has been found in the inflated layout.
     */
    public final Keyboard getKeyboard() {
        return keyboardView != null ? keyboardView.getKeyboard() : null;
    }

    /**
     * Reduces the current element id to a coarse mode: 1 gives 1, 3 or 4 give 3, 2 or 14 give 5,
     * and any other id, or no keyboard at all, gives 0. For example, element id 14 returns 5.
     */
    public final int getKeyboardMode() {
        Keyboard currentKeyboard = getKeyboard();
        if (currentKeyboard != null) {
            int elementId = currentKeyboard.id.elementId;
            if (elementId == 1) {
                return 1;
            }
            if (elementId == 3 || elementId == 4) {
                return 3;
            }
            return (elementId == 2 || elementId == 14) ? 5 : 0;
        } else {
            return 0;
        }
    }

    /**
     * Saves the resource as a sticker file and sends it through StickerUtils, keeping a share
     * counter in the "AdHandlerPref" preferences. The counter is written before the sticker is
     * committed, so a failing commit still counts the share; if saving the file throws, nothing is
     * counted. Once the counter reaches 9, a second file from createAdStickerFile is also
     * committed and the counter goes back to 0. For example, a stored 8 becomes 9, the extra file
     * is sent and 0 is stored. Every exception is printed and swallowed.
     */
    public final void shareSticker(IconResource resource) {

        try {
            File sticker = StickerUtils.saveResourceAsSticker(themeContext, resource);

            int share_count = ime.getSharedPreferences("AdHandlerPref", Context.MODE_PRIVATE)
                    .getInt("StickerShareCount", 0);
            share_count++;
            ime.getSharedPreferences("AdHandlerPref", Context.MODE_PRIVATE).edit()
                    .putInt("StickerShareCount", share_count).apply();

            StickerUtils.commitStickerFile("Quick Nepali Keyboard", StickerUtils.getStickerMimeType(themeContext), sticker);

            // apply() updates the in-memory preferences at once, so this read already sees the
            // incremented count even though the disk write happens later.
            if (ime.getSharedPreferences("AdHandlerPref", Context.MODE_PRIVATE).getInt("StickerShareCount", 0) >= 9) {
                File adSticker = StickerUtils.createAdStickerFile(themeContext);
                StickerUtils.commitStickerFileRetry("Quick Nepali Keyboard", StickerUtils.getAdStickerMimeType(themeContext), adSticker);
                ime.getSharedPreferences("AdHandlerPref", Context.MODE_PRIVATE).edit()
                        .putInt("StickerShareCount", 0).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }

    /**
     * The emoji pages' listener: a tapped emoji is typed into the editor.
     */
    @Override
    public final void onClick(View view, String emoji, boolean fromRecent, boolean fromVariant) {
        LatinIME.textCommitter.commit(emoji);
    }

    /**
     * Recomputes the caps mode from the snapshot and pushes it to the shift state that fits the
     * current keyboard: ids 0 to 4 go to the alphabet shift state, ids 9 and 13 to 16 to the
     * symbols shift state, and any other id is ignored. The element id is read without a null
     * check, so a keyboard must already be set.
     */
    public final void onInputEvent(InputSnapshot datakey) {
        int shiftMode;
        switch (LatinIME.keyboardPanel.getKeyboard().id.elementId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                shiftMode = LatinIME.instance.inputLogic.computeCapsMode(datakey);
                // The cached caps mode is stored on the handler before the update call, which
                // receives the same value as its second argument.
                inputHandler.cachedCapsMode = LatinIME.instance.inputLogic.getCachedCapsMode();
                inputHandler.updateAlphabetShiftState(shiftMode, inputHandler.cachedCapsMode);
                return;
            case 9:
            case 13:
            case 14:
            case 15:
            case 16:
                shiftMode = LatinIME.instance.inputLogic.computeCapsMode(datakey);
                inputHandler.cachedCapsMode = LatinIME.instance.inputLogic.getCachedCapsMode();
                inputHandler.updateSymbolsShiftState(shiftMode, inputHandler.cachedCapsMode);
                return;
            default:
                return;
        }
    }

    /**
     * Records the current layout and shift state into inputHandler.savedState and marks it valid;
     * with no keyboard nothing is written and the saved state keeps its old validity.
     */
    public final void syncKeyboardState() {
        if (getKeyboard() != null) {
            inputHandler.savedState.multitapMode = inputHandler.multitapMode;
            inputHandler.savedState.symbolsMode = inputHandler.symbolsMode;
            if (inputHandler.multitapMode) {
                inputHandler.savedState.layoutMode = inputHandler.multitap.getCurrent();
                // Multitap state 3 maps to shift mode 2, any other non-zero state to 1, and 0 to
                // 0; for example, a state of 2 saves shift mode 1.
                inputHandler.savedState.shiftMode = inputHandler.multitap.state == 3 ? 2 : (inputHandler.multitap.state != 0 ? 1 : 0);
            } else {
                inputHandler.savedState.layoutMode = inputHandler.layoutMode;
                inputHandler.savedState.shiftMode = inputHandler.shifted ? 1 : 0;
            }
            inputHandler.savedState.isValid = true;
        }
    }

    /**
     * Builds the whole panel in one pass: resets the old keyboard view, registers listeners,
     * builds the emoji pager, popup and theme, inflates the layout, reads the toolbar background,
     * caches child views, applies the suggestion gating and finally hooks the keyboard view to the
     * IME. The flag only controls hardware-accelerated drawing of the keyboard view; the returned
     * view is also stored in inputView.
     */
    public final InputView createInputView(boolean z) {

        if (keyboardView != null) {
            keyboardView.resetState();
        }

        LatinIME latinIME = this.ime;
        float f = latinIME.getResources().getDimension(R.dimen.emoji_gridview_column_width);
        LatinIME latinIME2 = this.ime;
        float f2 = latinIME2.getResources().getDimension(R.dimen.emoji_edittext_height);

        // The default listener is set only the first time, so the first registered panel stays the
        // default; the other four listeners are replaced on every call.
        if (EmojiManager.defaultListener == null) {
            EmojiManager.defaultListener = this;
        }
        EmojiManager.emojiListener = this;
        EmojiManager.pageListener = this;
        EmojiManager.stickerListener = this;
        EmojiManager.keyboardListener = this;

        EmojiPagerView emojiPagerView = new EmojiPagerView(this.ime);

        // The pager's fields are reset by hand before its adapter and page listener are attached.
        emojiPagerView.isShowing = false;
        emojiPagerView.currentView = null;
        emojiPagerView.pages = new ArrayList<>();
        emojiPagerView.lastSelected = -1;
        emojiPagerView.scrollLocked = false;
        emojiPagerView.footerListener = null;
        emojiPagerView.footer = null;
        emojiPagerView.footerEnabled = true;

        emojiPagerView.pager = new EmojiPagerAdapter(emojiPagerView, emojiPagerView.getContext());
        emojiPagerView.pager.addOnPageChangeListener(new PageSelectListener(emojiPagerView, 0));

        // The emoji page exists only when emoji are enabled in EmojiConfig; otherwise the pager
        // holds just the sticker page.
        if (EmojiConfig.emojiEnabled) {
            EmojiPageLayout emojiPageLayout = new EmojiPageLayout(this.ime);

            EmojiPageCallback f0 = new EmojiPageCallback(emojiPageLayout, 1);
            emojiPageLayout.emojiCallback = f0;
            emojiPageLayout.pendingEmoji = null;
            emojiPageLayout.pendingView = null;

            EmojiManager.getRecentManager();
            emojiPageLayout.recentManager = EmojiManager.getRecentManager();
            Context emojiContext = EmojiManager.context;
            new ArrayList<>(0);
            emojiContext.getApplicationContext();
            emojiPageLayout.emojiLoader = new EmojiLoader(EmojiManager.context, 24);
            int tabBarHeight;
            // The category tab bar is 39 dp tall when the theme shows category tabs and 0
            // otherwise; the view pager is placed with that offset so it starts below the bar.
            if (EmojiManager.theme != null && EmojiManager.theme.categoryTabsVisible) {
                tabBarHeight = ViewUtils.dpToPx(emojiPageLayout.getContext(), 39.0f);
            } else {
                tabBarHeight = 0;
            }
            ViewPager viewPager3 = new ViewPager(emojiPageLayout.getContext());
            emojiPageLayout.viewPager = viewPager3;
            emojiPageLayout.addView(viewPager3, new EmojiLayoutParams(0, tabBarHeight, -1, -1));
            EmojiManager.getEmojiProvider();
            emojiPageLayout.viewPager.setAdapter(new EmojiCategoryAdapter(EmojiManager.keyboardListener, emojiPageLayout.emojiCallback, emojiPageLayout.recentManager, emojiPageLayout.emojiLoader, emojiPageLayout));
            if (EmojiManager.theme != null && EmojiManager.theme.categoryTabsVisible) {
                StickerTabBar tabBar = new StickerTabBar(emojiPageLayout.getContext());
                tabBar.selectedIndex = 0;
                tabBar.pageLayout = emojiPageLayout;
                tabBar.setOnClickListener(new EmptyClickListener());
                tabBar.icons = new ArrayList<>();
                List categoryList = Arrays.asList(EmojiManager.getEmojiProvider().categories);
                ArrayList categories = new ArrayList<>(categoryList);
                // A recent tab is put in front only when recent items exist, and an extra tab is
                // appended when the theme does not hide it and EmojiManager enables it.
                if (!RecentManager.items.isEmpty()) {
                    categories.add(0, new StickerTabItem(0));
                }
                // the extra tab at the end opens its own action instead of a page
                boolean hasExtraTab;
                if (!EmojiManager.theme.extraTabHidden && EmojiManager.extraTabEnabled) {
                    categories.add(new StickerTabItem(1));
                    hasExtraTab = true;
                } else {
                    hasExtraTab = false;
                }
                // Tabs share the screen width by integer division, so leftover pixels stay unused:
                // 1080 px over 7 tabs gives 154 px each and leaves 2 px.
                int tabWidth = tabBar.getContext().getResources().getDisplayMetrics().widthPixels / categories.size();
                int iconSize = ViewUtils.dpToPx(tabBar.getContext(), 22.0f);
                int tabLeft = 0;
                for (int index = 0; index < categories.size(); index++) {
                    StickerTabSpacer tabItem = new StickerTabSpacer(tabBar.getContext());
                    tabBar.addView(tabItem, new EmojiLayoutParams(tabLeft, 0, tabWidth, -1));
                    AppCompatImageView icon = new AppCompatImageView(tabBar.getContext(), null);
                    // Centers the icon in its tab: with a 154 px tab and a 66 px icon, iconLeft is
                    // 77 - 33 = 44.
                    int iconLeft = tabWidth / 2 - iconSize / 2;
                    int iconTop = ViewUtils.dpToPx(tabBar.getContext(), 9.0f);
                    tabItem.addView(icon, new EmojiLayoutParams(iconLeft, iconTop, iconSize, iconSize));
                    // The drawable is kept in the icon's tag and the icon is not given it
                    // directly; only index 0 starts selected.
                    icon.setTag(ResourceCompat.getDrawable(tabBar.getContext(), ((EmojiCategory) categories.get(index)).getIcon()));
                    StickerTabBar.setIconSelected(icon, index == 0);
                    // The extra last tab gets a ShareClickListener on its icon only and no
                    // listener on its spacer; every other tab has the same TabClickListener index
                    // on both icon and spacer.
                    if (hasExtraTab && index == categories.size() - 1) {
                        icon.setOnClickListener(new ShareClickListener(tabBar));
                    } else {
                        icon.setOnClickListener(new TabClickListener(tabBar, index));
                        tabItem.setOnClickListener(new TabClickListener(tabBar, index));
                    }
                    ViewUtils.setTouchFeedback(icon, true);
                    tabLeft += tabWidth;
                    tabBar.icons.add(icon);
                }
                // The indicator starts one tab wide at 36 dp with a 2 dp height, and the divider
                // spans the full screen width at 38 dp with a 1 dp height; the divider is hidden
                // when the theme turns it off.
                View indicator = new View(tabBar.getContext());
                tabBar.indicator = indicator;
                int indicatorTop = ViewUtils.dpToPx(tabBar.getContext(), 36.0f);
                int indicatorHeight = ViewUtils.dpToPx(tabBar.getContext(), 2.0f);
                tabBar.addView(indicator, new EmojiLayoutParams(0, indicatorTop, tabWidth, indicatorHeight));
                tabBar.indicator.setBackgroundColor(EmojiManager.theme.indicatorColor);
                View divider = new View(tabBar.getContext());
                tabBar.divider = divider;
                int dividerTop = ViewUtils.dpToPx(tabBar.getContext(), 38.0f);
                int screenWidth = tabBar.getContext().getResources().getDisplayMetrics().widthPixels;
                int dividerHeight = ViewUtils.dpToPx(tabBar.getContext(), 1.0f);
                tabBar.addView(divider, new EmojiLayoutParams(0, dividerTop, screenWidth, dividerHeight));
                if (!EmojiManager.theme.dividerVisible) {
                    tabBar.divider.setVisibility(View.GONE);
                }
                tabBar.divider.setBackgroundColor(-3355444);
                tabBar.setBackgroundColor(EmojiManager.theme.tabBarColor);
                emojiPageLayout.tabBar = tabBar;
                emojiPageLayout.addView(tabBar, new EmojiLayoutParams(0, 0, -1, tabBarHeight));
            } else {
                emojiPageLayout.tabBar = null;
            }
            // This fixed color is applied after the theme's tabBarColor, so it replaces that color
            // on both the page and the tab bar.
            emojiPageLayout.setBackgroundColor(-1314830);
            View tabBarView = emojiPageLayout.tabBar;
            if (tabBarView != null) {
                tabBarView.setBackgroundColor(-1314830);
            }
            emojiPageLayout.viewPager.addOnPageChangeListener(new TabSyncListener(emojiPageLayout, 1));
            EmojiManager.getEmojiProvider();
            emojiPageLayout.pageController = new EmojiPageController(emojiPageLayout, EmojiManager.keyboardListener);
            // Page entries are collected only while the pager has no adapter, so entries are added
            // only before an adapter is attached.
            if (emojiPagerView.pager.getAdapter() == null) {
                ArrayList arrayList4 = emojiPagerView.pages;
                EmojiPageEntry emojiPageEntry2 = new EmojiPageEntry();
                emojiPageEntry2.view = emojiPageLayout;
                emojiPageEntry2.iconRes = R.drawable.ax_emoji_home;
                arrayList4.add(emojiPageEntry2);
            }
        }
        // The sticker page is built on every call, whether or not emoji are enabled.
        StickerView c2 = new StickerView(this.ime, new StickerProvider(0));
        if (emojiPagerView.pager.getAdapter() == null) {
            ArrayList arrayList5 = emojiPagerView.pages;
            EmojiPageEntry emojiPageEntry3 = new EmojiPageEntry();
            emojiPageEntry3.view = c2;
            emojiPageEntry3.iconRes = 2131231436;
            arrayList5.add(emojiPageEntry3);
        }
        EmojiManager.getEmojiProvider();
        c2.setOnStickerActionsListener(EmojiManager.stickerListener);
        emojiPagerView.setSwipeWithFingerEnabled(true);
        // With the floating footer, a 48 dp round button with 4 dp elevation sits 12 dp from the
        // edges and holds a 22 dp icon that the RequestHolder page listener manages. Otherwise the
        // standard footer is shown with a backspace icon on the left.
        if (EmojiConfig.floatingFooterEnabled) {
            FrameLayout frameLayout = new FrameLayout(this.ime);
            frameLayout.setBackground(this.ime.getResources().getDrawable(R.drawable.ax_circle_bg));
            frameLayout.setElevation(Dimens.dp(this.ime, 4.0f));
            int a3 = Dimens.dp(this.ime, 48.0f);
            int a4 = Dimens.dp(this.ime, 48.0f);
            FrameLayout.LayoutParams layoutParams = new EmojiLayoutParams(a3, a4);
            layoutParams.rightMargin = Dimens.dp(this.ime, 12.0f);
            layoutParams.bottomMargin = Dimens.dp(this.ime, 12.0f);
            layoutParams.gravity = 85;
            frameLayout.setLayoutParams(layoutParams);
            emojiPagerView.customFooter = true;
            emojiPagerView.footer = frameLayout;
            // The layout params were just set as EmojiLayoutParams, so this check passes here; the
            // pager requires that type for its footer.
            if (frameLayout.getLayoutParams() == null || !(frameLayout.getLayoutParams() instanceof EmojiLayoutParams)) {
                throw new ClassCastException("footer layoutParams must be an instance of AXEmojiLayout.LayoutParams");
            }
            AppCompatImageView appCompatImageView = new AppCompatImageView(this.ime, null);
            int a5 = Dimens.dp(this.ime, 22.0f);
            int a6 = Dimens.dp(this.ime, 22.0f);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(a5, a6);
            layoutParams2.gravity = 17;
            frameLayout.addView(appCompatImageView, layoutParams2);
            emojiPagerView.setOnEmojiPageChangedListener(new RequestHolder(this.ime, frameLayout, new FooterIconState(), appCompatImageView));
        } else {
            emojiPagerView.setFooterVisible(true);
            emojiPagerView.setLeftIcon(R.drawable.aaa_backspace_key_icon);
            emojiPagerView.setOnFooterItemClicked(new UnitConversionTable(29));
        }

        // Published statically so showEmojiView and later calls reach this pager.
        emojView = emojiPagerView;

        popupWindow2 = new PopupWindow(this.ime);
        popupWindow2.setWidth(-2);
        popupWindow2.setHeight(-2);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setOnDismissListener(new PopupDismissListener());
        // Runs before inflation because the inflater below uses themeContext; on the first call
        // themeContext is null, so the wrapper is always created.
        updateTheme(this.ime, ThemeInfo.getCurrent(this.ime));
        inputView = (InputView) LayoutInflater.from(themeContext).inflate(R.layout.input_view,
                null);
        toolbar = inputView.findViewById(R.id.toolbar);
        ThemeInfo themeInfo = ThemeInfo.getCurrent(ime);

        // Two lookups: the current style's first attribute gives the suggestion theme's resource
        // id, and that theme's background and text color attributes are then read.
        int[] appThemeAttribute = {R.attr.suggestionTheme, 2130969401};
        int[] backgroundAttribute = {android.R.attr.background
                , android.R.attr.textColor};

        int appTheme = new ThemedContext(ime, themeInfo.styleId).getTheme().
                obtainStyledAttributes(themeInfo.styleId, appThemeAttribute)
                .getResourceId(0, 0);

        TypedArray backgroundType = new ThemedContext(ime, appTheme).getTheme().obtainStyledAttributes(appTheme, backgroundAttribute);
        Drawable background = null;
        // The background is first loaded as a drawable resource; if that throws, the same
        // attribute is read as a color and wrapped in a ColorDrawable, and if that also fails the
        // background stays null.
        try {
            background = ime.getResources().getDrawable(backgroundType.getResourceId(0, 0));
        } catch (Exception e) {
            try {
                int resId = backgroundType.getColor(0, 0);
                ColorDrawable drawable = new ColorDrawable();
                drawable.setColor(resId);
                background = drawable;
            } catch (Exception e2) {
                background = null;
            }

        }
        // Recycled only after both reads, since the fallback still needs the array.
        backgroundType.recycle();

        // The background goes to the toolbar of the panel held by LatinIME.keyboardPanel, and only
        // when that panel and its toolbar exist.
        if (LatinIME.keyboardPanel != null && LatinIME.keyboardPanel.toolbar != null)
            LatinIME.keyboardPanel.toolbar.setBackground(background);
        suggestionStrip = inputView.findViewById(R.id.suggestion_strip_view);
        emojiPopupView = inputView.findViewById(R.id.emojiPopupView);
        frameContainer = inputView.findViewById(R.id.frameContainer);
        contentLayout = inputView.findViewById(R.id.alphaPanelLayout);
        // The emoji popup view receives the pager built earlier in this method.
        emojiPopupView.setEmojiBase(emojView);
        panelView = inputView.findViewById(R.id.panel);
        speechView = inputView.findViewById(R.id.speech_panel);
        keyboardView = inputView.findViewById(R.id.keyboard);
        bottomBar = inputView.findViewById(R.id.bottomBar);
        stickerBar = inputView.findViewById(R.id.stickerBar);
        actionButton = inputView.findViewById(R.id.actionButton);
        labelView = inputView.findViewById(R.id.labelView);

        // Until SuggestionSource reports its install-time condition as passed, the suggestion box
        // and bottom bar are hidden and the sticker bar emptied. When a consent manager exists,
        // these steps and its release run inside a try whose exceptions are ignored, so a failure
        // in an earlier step skips the release. Once the condition has passed, a banner is loaded
        // into the bottom bar instead.
        if (!SuggestionSource.hasInstallTimePassed(ime)) {

            AppContext appContext = (AppContext) ime.getApplicationContext();
            if (appContext.consentManager != null) {
                try {
                    inputView.findViewById(R.id.suggestion_box).setVisibility(View.GONE);
                    stickerBar.removeAllViews();
                    bottomBar.setVisibility(View.GONE);

                    appContext.consentManager.release();

                } catch (Exception e) {
                }
            } else {
                stickerBar.removeAllViews();
                bottomBar.setVisibility(View.GONE);
                inputView.findViewById(R.id.suggestion_box).setVisibility(View.GONE);
            }

        } else {
            StickerUtils.loadBannerAd(ime, bottomBar);
        }
        // Keystrokes from the keyboard view go to the IME, and the action button is handled by an
        // ActionClickListener bound to this panel.
        actionButton.setOnClickListener(new ActionClickListener(this));
        keyboardView.setHardwareAcceleratedDrawingEnabled(z);
        keyboardView.setKeyboardActionListener(ime);
        return inputView;
    }

    /**
     * Returns true and rebuilds the themed context on the first call or when the theme differs by
     * equals; both keyboard caches are then cleared, so keyboards built afterward use the new
     * style. An equal theme returns false and changes nothing.
     */
    public final boolean updateTheme(Context context, ThemeInfo themeInfo) {
        if (themeContext == null || !themeInfo.equals(theme)) {
            theme = themeInfo;
            themeContext = new ContextThemeWrapper(context, themeInfo.styleId);
            KeyboardFactory.keyboardCache.clear();
            KeyboardFactory.keysCache.entries.clear();
            return true;
        }
        return false;
    }

    /**
     * Does nothing until the keyboard view exists; keyboardFactory and imeHelper must also be set,
     * as both are dereferenced without checks. Drawing values are taken from the shared
     * InputContext snapshot, not from a parameter.
     */
    public final void setKeyboardMode(int mode) {
        if (keyboardView != null) {

            InputSnapshot datakey = InputContext.INSTANCE.snapshot;

            boolean isCapMode = datakey.capsMode;
            View view = keyboardView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            if (panelView != null) panelView.setVisibility(View.VISIBLE);
            MainKeyboardView mainKeyboardView = keyboardView;
            Keyboard currentKeyboard = mainKeyboardView.getKeyboard();

            KeyboardFactory keyboardFactory = this.keyboardFactory;
            KeyboardParams params = keyboardFactory.params;
            int layoutMode;
            // The factory's own mode can override the request: params mode 4 gives layout 7 for
            // request 17 and 6 otherwise, and params modes 5 to 8 always give layout 8. For
            // example, params mode 6 with request 3 gives layout 8.
            switch (params.mode) {
                case 4:
                    layoutMode = (mode == 17) ? 7 : 6;
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    layoutMode = 8;
                    break;
                default:
                    layoutMode = mode;
                    break;
            }

            KeyboardTemplate keyboardTemplate = (KeyboardTemplate) params.templates.get(layoutMode);

            // With no template for the layout, request 14 falls back to template 9, requests 0 to
            // 4 to template 0, and anything else to template 9. The KeyboardId below still carries
            // the original layout mode: request 3 with no template 3 builds from template 0 under
            // layout id 3.
            if (keyboardTemplate == null) {
                keyboardTemplate = (mode == 14) ?
                        (KeyboardTemplate) params.templates.get(9)
                        : ((mode == 0) ||
                        (mode == 2) ||
                        (mode == 3) ||
                        (mode == 1) ||
                        (mode == 4) ?
                        (KeyboardTemplate) params.templates.get(0) :
                        (KeyboardTemplate) params.templates.get(9));
            }
            // Split layout is turned on only when it was requested and the chosen template
            // supports it.
            params.splitEnabled = (params.splitRequested && keyboardTemplate.supportsSplit);
            KeyboardId keyboardId = new KeyboardId(layoutMode, params);
            Keyboard buildKeyboard;

            // A build failure is logged with the keyboard id and rethrown as a
            // KeyboardLayoutSetException holding that id.
            try {
                buildKeyboard = keyboardFactory.buildKeyboard(keyboardTemplate, keyboardId);
            } catch (RuntimeException e) {
                Log.e("j", "Can't create keyboard: " + keyboardId, e);
                throw new KeyboardLayoutSet$KeyboardLayoutSetException(e, keyboardId);
            }
            mainKeyboardView.setKeyboard(buildKeyboard);

            // The input view takes the new keyboard's top padding before the draw parameters are
            // copied.
            inputView.setKeyboardTopPadding(buildKeyboard.topPadding);

            KeyDrawParams latinKeyboardVeiwAttr = mainKeyboardView.drawParams;

            latinKeyboardVeiwAttr.keyBorders = datakey.keyBorders;

            latinKeyboardVeiwAttr.hintLabels = datakey.hintLabels;

            latinKeyboardVeiwAttr.keyTextColor = datakey.keyTextColor;

            latinKeyboardVeiwAttr.hintTextColor = datakey.hintTextColor;

            latinKeyboardVeiwAttr.functionalTextColor = datakey.functionalTextColor;

            latinKeyboardVeiwAttr.keyBackgroundColor = datakey.keyBackgroundColor;

            latinKeyboardVeiwAttr.shadowColor = datakey.shadowColor;

            latinKeyboardVeiwAttr.previewTextColor = datakey.previewTextColor;

            latinKeyboardVeiwAttr.spaceTextColor = datakey.spaceTextColor;

            // The key with code -7 is enabled only when imeHelper has a next-IME token, and it is
            // redrawn at once.
            boolean languageSwitchKeyEnabled = this.imeHelper.nextImeToken != null;
            Keyboard key = mainKeyboardView.getKeyboard();
            if (key != null) {
                Key key2 = key.getKey(-7);
                if (key2 != null) {
                    key2.enabled = languageSwitchKeyEnabled;
                    mainKeyboardView.invalidateKey(key2);
                }
            }

            KeyboardId keyboardId2 = buildKeyboard.id;
            // True when there was no previous keyboard or its subtype differs from the new one; it
            // drives the cache clear and the spacebar animation below.
            boolean accessOrNull = (currentKeyboard != null && keyboardId2.subtype.equals(currentKeyboard.id.subtype)) ?
                    false : true;
            SubtypeInfo keyboardId3 = keyboardId2.subtype;
            List list = SubtypeState.enabledSubtypes;
            // zero keeps the language name off the spacebar animation
            int languageDisplayMode = 2;
            // Subtypes with locale "zz" keep mode 2. Otherwise, with fewer than two enabled
            // subtypes and language switching turned off, the mode is 0. Failing that, enabled
            // subtypes that match the system locale's language and the current layout name are
            // counted, and a count of 0 or 1 gives mode 1. For example, two English subtypes with
            // the same layout on an English system leave mode 2.
            if (!"zz".equals(keyboardId3.rawSubtype.getLocale())) {
                if (SubtypeState.enabledSubtypes.size() < 2 && SubtypeState.noLanguageSwitch) {
                    languageDisplayMode = 0;
                } else {
                    String language = SubtypeInfo.getSystemLocale().getLanguage();
                    String inputAttributes = SubtypeUtils.getLayoutName(keyboardId3.rawSubtype);
                    int locales = 0;
                    for (InputMethodSubtype subtype : (List<InputMethodSubtype>) SubtypeState.enabledSubtypes) {
                        if ((language.equals(LocaleUtils.fromString(subtype.getLocale()).getLanguage())) &&
                                (inputAttributes.equals(SubtypeUtils.getLayoutName(subtype)))) {
                            locales++;
                        }
                    }
                    if (locales <= 1) languageDisplayMode = 1;
                }
            }

            ImeHelper imeHelper = this.imeHelper;
            boolean inylcudeLanguagePreference = true;

            boolean languageSwitchKeyEnabled1 = imeHelper.hasMultipleEnabledIMEs(imeHelper.richIme.inputMethodManager.getEnabledInputMethodList(), inylcudeLanguagePreference);
            // Cached key labels are dropped whenever the subtype changed, so labels are rebuilt
            // for the new one.
            if (accessOrNull) {
                KeyLabelCache.entries.clear();
            }
            mainKeyboardView.multipleImesEnabled = languageSwitchKeyEnabled1;
            // On a subtype change with a nonzero display mode, the spacebar label jumps to full
            // alpha and its animator restarts, cancelling a running one first. Otherwise a stopped
            // animator leaves the label at its final alpha. The space key is then redrawn.
            if (mainKeyboardView.languageOnSpacebarAnimator != null) {
                if (accessOrNull && languageDisplayMode != 0) {
                    mainKeyboardView.setLanguageOnSpacebarAnimAlpha(255);
                    if (mainKeyboardView.languageOnSpacebarAnimator.isStarted()) mainKeyboardView.languageOnSpacebarAnimator.cancel();
                    mainKeyboardView.languageOnSpacebarAnimator.start();

                } else if (!mainKeyboardView.languageOnSpacebarAnimator.isStarted()) {
                    mainKeyboardView.languageOnSpacebarAlpha = mainKeyboardView.languageOnSpacebarFinalAlpha;
                }
            }
            mainKeyboardView.invalidateKey(mainKeyboardView.spaceKey);

            mainKeyboardView.getKeyboard();

            // Returns to typing: the strip and keyboard are shown, while the speech and emoji
            // panels are hidden but keep their space.
            if (suggestionStrip != null) suggestionStrip.setVisibility(View.VISIBLE);
            if (speechView != null) speechView.setVisibility(View.INVISIBLE);
            if (emojiPopupView != null) emojiPopupView.setVisibility(View.INVISIBLE);
            mainKeyboardView.setVisibility(View.VISIBLE);

            // Sets the strip's sticker button from the last 10 characters before the cursor:
            // visible when any text is there, invisible when there is none.
            RichInputConnection connection = LatinIME.inputConnection;
            if (connection != null) {
                CharSequence textBefore = connection.getTextBeforeCursor(10, 1);
                if (textBefore != null && textBefore.length() > 0) {
                    SuggestionStripHalperView suggestionStripHalperView = this.ime.suggestionStrip;
                    if (suggestionStripHalperView != null)
                        suggestionStripHalperView.updateStickerVisibility(View.VISIBLE);
                } else {
                    SuggestionStripHalperView suggestionStripHalperView = this.ime.suggestionStrip;
                    if (suggestionStripHalperView != null)
                        suggestionStripHalperView.updateStickerVisibility(View.INVISIBLE);
                }
            }

            // The sticker button ends in the state set here: visible when up to 10 characters are
            // found before the cursor, and GONE when there is no text or no connection.
            CharSequence charSequence = connection != null ? connection.getTextBeforeCursor(10, InputConnection.GET_TEXT_WITH_STYLES) : null;
            if (charSequence != null && charSequence.length() > 0) {
                SuggestionStripHalperView suggestionStripHalperView = this.ime.suggestionStrip;
                if (suggestionStripHalperView != null)
                    suggestionStripHalperView.updateStickerVisibility(View.VISIBLE);
            } else {
                SuggestionStripHalperView suggestionStripHalperView = this.ime.suggestionStrip;
                if (suggestionStripHalperView != null)
                    suggestionStripHalperView.updateStickerVisibility(View.GONE);
            }
        }
    }

    /**
     * From any symbol-family keyboard (ids 9, 13, 14, 15, 16) this returns to mode 9, otherwise to
     * mode 0. getKeyboard() must be non-null, since its id is read directly.
     */
    public final void showDefaultKeyboard() {
        KeyboardId keyboardId = getKeyboard().id;
        if (keyboardId != null) {
            int elementId = keyboardId.elementId;
            if (elementId == 16 || elementId == 9 || elementId == 14 || elementId == 13 || elementId == 15) {
                setKeyboardMode(9);
                return;
            }
        }
        setKeyboardMode(0);
    }

    /**
     * Ids 9, 13, 14 and 15 switch to mode 13, and anything else, including id 16, switches to mode
     * 1.
     */
    public final void showShiftKeyboard() {
        KeyboardId keyboardId = getKeyboard().id;
        if (keyboardId != null) {
            int elementId = keyboardId.elementId;
            if (elementId == 9 || elementId == 14 || elementId == 13 || elementId == 15) {
                setKeyboardMode(13);
                return;
            }
        }
        setKeyboardMode(1);
    }

    /**
     * Ids 9, 13, 14 and 15 switch to mode 16, and any other id switches to mode 4.
     */
    public final void showNumericKeyboard() {
        KeyboardId keyboardId = getKeyboard().id;
        if (keyboardId != null) {
            int elementId = keyboardId.elementId;
            if (elementId == 9 || elementId == 14 || elementId == 13 || elementId == 15) {
                setKeyboardMode(16);
                return;
            }
        }

        setKeyboardMode(4);
    }

    /**
     * The same symbol-family ids as showDefaultKeyboard (9, 13 to 16) switch to mode 15, and every
     * other id switches to mode 3.
     */
    public final void showSymbolKeyboard() {
        KeyboardId keyboardId = getKeyboard().id;

        if (keyboardId != null) {
            int elementId = keyboardId.elementId;
            if (elementId == 16 || elementId == 9 || elementId == 14 || elementId == 13 || elementId == 15) {
                setKeyboardMode(15);
                return;
            }
        }

        setKeyboardMode(3);

    }

    /**
     * Resizes after the mode switch, so the panels take the height of the keyboard that was just
     * built.
     */
    public final void showMainKeyboard() {
        setKeyboardMode(9);
        resizeViews();
    }

    /**
     * Resizes first, while the keyboard still has its measured height. The keyboard is made
     * INVISIBLE rather than GONE, and only when the emoji popup exists, so it keeps its layout
     * space under the emoji panel. The pager is then refreshed and reset to its first page.
     */
    public final void showEmojiView() {

        resizeViews();

        if (suggestionStrip != null) suggestionStrip.setVisibility(View.INVISIBLE);

        if (emojiPopupView != null) {
            emojiPopupView.setVisibility(View.VISIBLE);
            keyboardView.setVisibility(View.INVISIBLE);
        }
        if (speechView != null) speechView.setVisibility(View.INVISIBLE);

        if (emojView != null) emojView.refresh();
        if (emojView != null) emojView.setPageIndex(0);
    }

    /**
     * Reverses showEmojiView: the strip and keyboard are shown again, and the emoji and speech
     * panels hidden.
     */
    public final void showKeyboardView() {
        if (suggestionStrip != null) suggestionStrip.setVisibility(View.VISIBLE);

        if (keyboardView != null) {
            keyboardView.setVisibility(View.VISIBLE);
            keyboardView.setVisibility(View.VISIBLE);

        }
        if (emojiPopupView != null) emojiPopupView.setVisibility(View.INVISIBLE);
        if (speechView != null) speechView.setVisibility(View.INVISIBLE);
    }

    /**
     * Only keyboardView is checked; the strip, sticker bar, emoji popup and speech views must
     * already exist. The height is the strip's height (or its measured height when that is 0) plus
     * the keyboard's measured height (or its height when that is 0). The width is the full system
     * display width. For example, a 120 px strip and a 780 px keyboard give both panels 900 px.
     */
    public final void resizeViews() {
        if (keyboardView == null) return;
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = suggestionStrip.getHeight();
        if (height <= 0) height = suggestionStrip.getMeasuredHeight();
        int i = keyboardView.getMeasuredHeight();
        if (i <= 0) i = keyboardView.getHeight();
        int toolbarHeight = stickerBar.getMeasuredHeight();
        if (toolbarHeight <= 0) toolbarHeight = stickerBar.getHeight();
        ViewGroup.LayoutParams params = emojiPopupView.getLayoutParams();
        ViewGroup.LayoutParams speechparams = speechView.getLayoutParams();
        int h = height + i;
        params.height = h;
        params.width = width;
        System.out.println("params.height  :   " + params.height);
        emojiPopupView.setLayoutParams(params);
        // The speech panel gets the same size as the emoji panel, so switching between them leaves
        // the overall panel height unchanged.
        speechparams.height = h;
        speechparams.width = width;
        speechView.setLayoutParams(speechparams);
    }

}

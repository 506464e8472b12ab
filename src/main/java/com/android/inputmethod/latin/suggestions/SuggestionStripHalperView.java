/*
 * Builds and drives the keyboard's suggestion strip. The constructor reads styled icons, sets up
 * popups kept in static fields (sticker menu, more-suggestions dropdown, tip window) and
 * pre-inflates two pools of item layouts with listeners attached. onFinishInflate finds the child
 * views, wires icons and click handlers and applies theme colors, so it must run before
 * updateSuggestions. updateSuggestions binds Suggestion objects into the first pool and keeps the
 * list in the static suggestions field, which onClick copies into the second pool inside the
 * dropdown. The popups, inflater, expand button and list are static, so each new instance replaces
 * or reuses them.
 */
package com.android.inputmethod.latin.suggestions;

import app.consent.ConsentChecker;

import app.keyboard.click.KeyPressClickListener;
import app.keyboard.click.KeyPressTouchListener;
import app.keyboard.click.MultiActionClickListener;
import app.keyboard.click.StickerRefreshListener;
import app.keyboard.click.StickerShareListener;
import app.keyboard.click.SuggestionLongClickListener;

import app.styleable.StyleableAttrs;

import app.suggestion.Suggestion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.inputmethod.EditorInfoCompat;

import app.ads.StickerUtils;
import app.ads.SuggestionLookup;

import app.keyboard.panel.ThemeInfo;

import app.unitconvert.ui.PopupDialogHelper;

import app.layout.FlexItemLayoutParams;

import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.nepali.free.R;
import com.google.android.flexbox.FlexboxLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as its own click listener only for the expand button and the more-suggestions frame; every
 * other button goes to the shared clickListener.
 */
public final class SuggestionStripHalperView extends FrameLayout implements View.OnLongClickListener, View.OnClickListener {
    /**
     * Filled by getKeyboardAttributesValues only while it is null, so later theme reads leave it
     * as first resolved.
     */
    public static TypedArray stripStyleAttributes;
    /**
     * Set from the constructor's context and read by getKeyboardAttributesValues, the tip
     * preferences and onVisibilityChanged; being static, it holds the most recently constructed
     * strip's context.
     */
    public static Context appContext;
    /**
     * Assigned in onFinishInflate; a click on the more-suggestions frame restores its collapsed
     * icon through this static reference.
     */
    public static ImageView expandButton;
    /**
     * Bounds the pre-inflated item pools: the constructor inflates maxSuggestionCount + 1 views
     * per pool, so 101 with the default. updateSuggestions overwrites it with the number it
     * showed while it binds the items, then sets it back from the pool's size.
     */
    public static int maxSuggestionCount = 100;
    /**
     * Collapsed-state icon, read at style index 1; put back on the expand button whenever the
     * dropdown closes.
     */
    public static Drawable expandIcon;
    /**
     * Created once; each constructor gives it a freshly inflated sticker menu with refresh and
     * share buttons.
     */
    public static PopupWindow mainPopupWindow;
    /**
     * Not null-guarded, so every constructor replaces it with a new window holding that instance's
     * tipLayout.
     */
    public static PopupWindow tipPopupWindow;
    /**
     * Created once; its content and flex container are built only while pendingItems is empty.
     */
    public static PopupWindow moreSuggestionsPopup;
    /**
     * Flex container inside the dropdown; onClick empties and refills it on each open.
     */
    public static FlexboxLayout moreSuggestionsContainer;
    public static ViewGroup mainPopupContent;
    /**
     * Visible only while hideClcIcon is true, both in updateSuggestions and onVisibilityChanged.
     */
    public static ViewGroup clipboardIconContainer;
    /**
     * Clicks here reach onClick, which closes the dropdown and restores the expand icon.
     */
    public static View moreSuggestionsFrame;
    /**
     * Themed inflater rebuilt by every constructor; getHintPreviewView depends on it, so it must
     * be set before the item pools are inflated.
     */
    public static LayoutInflater inflater;
    /**
     * Gate for building the dropdown content: the constructor builds it only when this list is
     * empty.
     */
    public static final ArrayList pendingItems = new ArrayList<>();
    /**
     * Last list given to updateSuggestions; onClick reads it to fill the dropdown, so it must hold
     * Suggestion objects.
     */
    public static ArrayList suggestions = new ArrayList<>();
    public static File cacheFile = null;
    /**
     * Found in onFinishInflate and null before it, so updateSuggestions requires inflation to have
     * finished.
     */
    public ViewGroup suggestionsContainer;
    public ImageView stickerButton;
    public ImageView voiceInputButton;
    public ImageView settingsButton;
    public ImageView undoButton;
    public ImageView clearButton;
    public ViewGroup toolbarContainer;
    public HorizontalScrollView suggestionsScroll;
    /**
     * getKeyboardAttributesValues sets its text color, so it must be found before that method
     * runs.
     */
    public Button actionButton;
    /**
     * Starts at 0, which as ARGB is fully transparent, so pool items stay invisible until rebound
     * with the theme color.
     */
    public int textColor;
    public boolean hasPendingUpdate;
    /**
     * Left and right padding applied to every bound item in both the strip and the dropdown.
     */
    public final int itemPadding;
    /**
     * Refreshed on each visibility change so updateSuggestions can reapply the same clipboard
     * choice.
     */
    public boolean hideClcIcon;
    /**
     * Holds the wrapper layouts, not the buttons; callers find the button through suggestion_item,
     * and each button carries a Suggestion tag plus its own HintPreviewView under the secondary
     * tag key.
     */
    public final ArrayList suggestionViews;
    /**
     * Separate pool for the dropdown: a view can have only one parent, and the first pool's
     * layouts already sit in suggestionsContainer, so adding them to the flex container as well
     * would throw.
     */
    public final ArrayList moreSuggestionViews;
    /**
     * Every bound item gets its own copy through getConstantState().newDrawable(), so items don't
     * share one drawable's state; it must be non-null whenever items are bound with a background.
     */
    public Drawable suggestionBackground;
    public Drawable defaultBackground;
    /**
     * Records the isSuggestionOn flag from the latest updateSuggestions call.
     */
    public boolean showingSuggestions;
    /**
     * The three listeners receive this view and are attached to every pool item; clickListener
     * also serves the toolbar buttons and the tip views.
     */
    public final SuggestionLongClickListener longClickListener;
    public final ConsentChecker touchListener;
    public final MultiActionClickListener clickListener;
    /**
     * These icons come from the suggestionStrip style in the constructor and are assigned in
     * onFinishInflate; expandedIcon replaces the expand icon while the dropdown is open.
     */
    public final Drawable voiceIcon;
    public final Drawable stickerIcon;
    public final Drawable settingsIcon;
    public final Drawable expandedIcon;
    public final Drawable clearIcon;
    public final Drawable undoIcon;
    /**
     * Menu button inside the sticker popup's content.
     */
    public final AppCompatImageView popupIcon;
    /**
     * Content of tipPopupWindow; its hint text and bottom button both forward clicks to
     * clickListener.
     */
    public final View tipLayout;
    public final TextView tipTextView;
    public final Button tipButton;

    /**
     * Order matters: the inflater must exist before the pools call getHintPreviewView, and
     * appContext before the tip preferences are read.
     */
    public SuggestionStripHalperView(Context context, AttributeSet attrs) {
        // The same default style attribute goes to super and to each obtainStyledAttributes call
        // below, so the view and the values read here resolve from one style.
        super(context, attrs, 2130969933);
        Typeface baseTypeface = Typeface.DEFAULT;
        textColor = 0;
        hasPendingUpdate = false;
        itemPadding = StickerUtils.dpToPx(10);
        hideClcIcon = false;
        suggestionViews = new ArrayList<>();
        moreSuggestionViews = new ArrayList<>();
        suggestionBackground = null;
        defaultBackground = null;
        showingSuggestions = true;
        longClickListener = new SuggestionLongClickListener(this, 0);
        touchListener = new ConsentChecker(1, this);
        clickListener = new MultiActionClickListener(0, this);

        appContext = context;

        getResources().getDimensionPixelSize(2131165317);

        // Becomes the height of the more-suggestions dropdown further down.
        int stripHeight = (int) getResources().getDimension(2131165280);
        defaultBackground = getResources().getDrawable(2131231487);

        // All drawables are taken from defStyle before the recycle below; reading a TypedArray
        // after recycle throws.
        TypedArray defStyle = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.suggestionStrip, 2130969933, 2132083321);
        // Wraps the application context in a theme, so views inflated through this static inflater
        // don't hold this view's context.
        inflater = LayoutInflater.from(new ContextThemeWrapper(this.getContext().getApplicationContext(), 2132084112));
        TypedArray bg = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.popupColors, 2130969933, 2132083321);
        defStyle.getDrawable(31);

        bg.getColor(5, 0);
        bg.getColor(4, 0);
        bg.getColor(2, 0);
        bg.getColor(3, 0);
        bg.recycle();
        // Reads index 1 of wordHelperStyle with its own default style resource, unlike the other
        // reads here.
        suggestionBackground = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.wordHelperStyle, 2130969933, 2132083043).getDrawable(1);

        voiceIcon = defStyle.getDrawable(35);
        stickerIcon = defStyle.getDrawable(4);
        settingsIcon = defStyle.getDrawable(37);
        expandIcon = defStyle.getDrawable(1);
        expandedIcon = defStyle.getDrawable(2);
        defStyle.getDrawable(26);
        clearIcon = defStyle.getDrawable(27);
        undoIcon = defStyle.getDrawable(3);
        Drawable popupIconDrawable = defStyle.getDrawable(5);

        defStyle.recycle();

        // Built with LatinIME.instance as its context, so the service instance must already exist
        // when the strip is constructed.
        if (mainPopupWindow == null) {
            mainPopupWindow = new PopupWindow(LatinIME.instance);
        }

        mainPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mainPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Unlike the window itself, the sticker menu content is inflated anew each time, and its
        // refresh and share listeners are bound to this instance.
        View popView = inflater.inflate(2131624144, null);

        popupIcon = (AppCompatImageView) popView.findViewById(R.id.sticker_menu_btn);

        AppCompatButton refreshButton = (AppCompatButton) popView.findViewById(R.id.sticker_refresh_btn);
        refreshButton.setOnClickListener(new StickerRefreshListener(this));

        AppCompatButton shareButton = (AppCompatButton) popView.findViewById(R.id.sticker_share_btn);
        shareButton.setOnClickListener(new StickerShareListener(this));

        mainPopupWindow.setOutsideTouchable(true);
        mainPopupWindow.setContentView(popView);

        if (moreSuggestionsPopup == null) {
            moreSuggestionsPopup = new PopupWindow(LatinIME.instance);
        }

        // When pendingItems is not empty the dropdown keeps whatever content an earlier instance
        // gave it.
        if (pendingItems.size() == 0) {
            mainPopupContent = (ViewGroup) inflater.inflate(2131624144, null);
            ViewGroup moreView = (ViewGroup) inflater.inflate(2131624022, null);
            ImageView moreButton = (ImageView) moreView.findViewById(R.id.more_suggestions_btn_1);
            if (popupIconDrawable != null) {
                moreButton.setImageDrawable(popupIconDrawable);
            }

            moreButton.setOnTouchListener(new KeyPressTouchListener(new KeyPressClickListener()));
            moreSuggestionsFrame = moreView.findViewById(R.id.more_suggestions_frame);
            // Routes frame clicks to onClick, whose more_suggestions_frame branch closes the
            // dropdown.
            moreSuggestionsFrame.setOnClickListener(this);
            moreSuggestionsFrame.setBackgroundColor(0xFFFF0000);
            moreSuggestionsPopup.setContentView(moreView);
            moreSuggestionsContainer = (FlexboxLayout) moreView.findViewById(R.id.flexboxLayout);
            // Copies this view's background at construction time; getKeyboardAttributesValues
            // later replaces it with the themed drawable.
            moreView.setBackground(this.getBackground());
            moreSuggestionsPopup.setContentView(moreView);
        }

        // As tall as the strip and as wide as its parent, so the dropdown covers a strip-sized
        // band.
        moreSuggestionsPopup.setHeight(stripHeight);
        moreSuggestionsPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.tipLayout = inflater.inflate(2131624024, null);
        this.tipTextView = (TextView) this.tipLayout.findViewById(R.id.phv_hint);
        this.tipButton = (Button) this.tipLayout.findViewById(R.id.tip_bottom_button);
        this.tipTextView.setOnClickListener(this.clickListener);
        this.tipButton.setOnClickListener(this.clickListener);
        tipPopupWindow = new PopupWindow(LatinIME.instance);

        // Once the stored flag is true, outside touches no longer reach the tip window and its
        // confirm button is hidden; until then outside touches are enabled.
        SharedPreferences hintPrefs = appContext.getSharedPreferences("hint_tipPref", 0);
        boolean isConfirmed = hintPrefs.getBoolean("isAllreadyConfirmed", false);
        if (isConfirmed) {
            tipPopupWindow.setOutsideTouchable(false);
            tipPopupWindow.setFocusable(false);
            tipPopupWindow.setTouchable(true);
            this.tipButton.setVisibility(View.GONE);
        } else {
            tipPopupWindow.setOutsideTouchable(true);
            tipPopupWindow.setFocusable(false);
        }

        // The width is the display width minus dpToPx(60); if that gives 180 on a 1080-pixel-wide
        // display, the tip is 900 pixels wide.
        Object sysService = this.getContext().getSystemService("window");
        Display displayManager = ((WindowManager) sysService).getDefaultDisplay();
        Point point = new Point();
        displayManager.getSize(point);
        int size = point.x;
        int sizeDpi = StickerUtils.dpToPx(60);
        tipPopupWindow.setWidth(size - sizeDpi);
        tipPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipPopupWindow.setContentView(tipLayout);

        // Fully transparent background, so only the tip layout's own drawing shows.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
        tipPopupWindow.setBackgroundDrawable(colorDrawable);
        LayoutInflater inflaterSug = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Both branches set textColor, which is still 0 here, so all items start invisible; the
        // real color comes at bind time.
        for (int j = 0; j <= maxSuggestionCount; j++) {
            ViewGroup layout = (ViewGroup) inflaterSug.inflate(2131624146, null);
            Button item = (Button) layout.findViewById(R.id.suggestion_item);
            if (j == 0) {
                item.setTextColor(this.textColor);
            } else {
                item.setTextColor(this.textColor);
            }

            Suggestion suggestion = new Suggestion();
            suggestion.text = "&";
            item.setText("&");
            item.setTag(suggestion);
            // Each item inflates its own HintPreviewView, so building one pool costs one extra
            // inflation per item.
            item.setTag(2132017385, this.getHintPreviewView());
            // The wrapper is pooled so updateSuggestions can re-add it without inflating again.
            suggestionViews.add(layout);
            item.setOnClickListener(this.clickListener);
            item.setOnLongClickListener(this.longClickListener);
            item.setOnTouchListener(this.touchListener);
        }

        LayoutInflater inflaterSug2 = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Same build as the first pool; onClick later replaces the initial text with real
        // suggestions.
        for (int j = 0; j <= maxSuggestionCount; j++) {
            ViewGroup layout = (ViewGroup) inflaterSug2.inflate(2131624146, null);
            Button item = (Button) layout.findViewById(R.id.suggestion_item);
            if (j == 0) {
                item.setTextColor(this.textColor);
            } else {
                item.setTextColor(this.textColor);
            }

            Suggestion suggestion = new Suggestion();
            suggestion.text = "----------------------------------------";
            item.setText("----------------------------------------");
            item.setTag(suggestion);
            item.setTag(2132017385, this.getHintPreviewView());
            moreSuggestionViews.add(layout);
            item.setOnClickListener(this.clickListener);
            item.setOnLongClickListener(this.longClickListener);
            item.setOnTouchListener(this.touchListener);
        }
        appContext = context;
    }

    /**
     * Walks the current theme in steps: the theme style names two styles, the first supplies
     * background and text color, the second an icon. The background is tried as a drawable
     * resource, then as a plain color, else left null, and is set on this view, the dropdown and
     * its content. Requires actionButton, so onFinishInflate calls it last.
     */
    @SuppressLint("ResourceType")
    private void getKeyboardAttributesValues() {
        ThemeInfo info = ThemeInfo.getCurrent(appContext);
        int[] attrs = {2130969934, 2130969401};
        int[] attrs2 = {android.R.attr.background, android.R.attr.textColor};
        int[] attrs3 = {2130969237};
        ContextThemeWrapper ctw = new ContextThemeWrapper(appContext, info.styleId);
        // Index 0 of attrs gives the style that supplies background and text color.
        int mCurrentStyle = ctw.getTheme().obtainStyledAttributes(info.styleId, attrs).getResourceId(0, 0);

        ctw = new ContextThemeWrapper(appContext, info.styleId);
        // Index 1 of attrs gives the style that supplies the dropdown's button icon.
        int mMainStyle = ctw.getTheme().obtainStyledAttributes(info.styleId, attrs).getResourceId(1, 0);

        ctw = new ContextThemeWrapper(appContext, mCurrentStyle);
        TypedArray a = ctw.getTheme().obtainStyledAttributes(mCurrentStyle, attrs2);
        ctw = new ContextThemeWrapper(appContext, mMainStyle);
        TypedArray colorsTypedArray = ctw.getTheme().obtainStyledAttributes(mMainStyle, attrs3);

        Drawable backgroundColor = null;

        int[] attr10 = {android.R.attr.background, 2130969346, 2130969871, 2130969384};
        int[] attr11 = {2130969401};

        ctw = new ContextThemeWrapper(appContext, info.styleId);
        // Resolves the same attribute from the same theme style as index 1 of attrs, so ninekey
        // equals mMainStyle.
        int ninekey = ctw.getTheme().obtainStyledAttributes(info.styleId, attr11).getResourceId(0, 0);
        if (stripStyleAttributes == null) {
            ContextThemeWrapper ctwInternal = new ContextThemeWrapper(appContext, ninekey);
            stripStyleAttributes = ctwInternal.getTheme().obtainStyledAttributes(ninekey, attr10);
        }

        // When the background attribute holds a color literal, getResourceId returns 0 and
        // getDrawable throws; the color branch then reads it, so a literal 0xFF202020 becomes a
        // ColorDrawable of that color.
        try {
            backgroundColor = appContext.getResources().getDrawable(a.getResourceId(0, 0));
        } catch (Exception e) {
            try {
                int color = a.getColor(0, 0);
                backgroundColor = new ColorDrawable();
                ((ColorDrawable) backgroundColor).setColor(color);
            } catch (Exception e1) {
                backgroundColor = null;
            }
        }

        // Bounds span the screen width by the strip height; a null background skips this and
        // clears the backgrounds below.
        if (backgroundColor != null) {
            backgroundColor.setBounds(0, 0, StickerUtils.getScreenSize(appContext)[0], this.getResources().getDimensionPixelSize(2131165280));
        }

        // One drawable instance is set on the dropdown, on this view and on the dropdown's
        // content.
        moreSuggestionsPopup.setBackgroundDrawable(backgroundColor);
        this.setBackground(backgroundColor);
        View contentView = moreSuggestionsPopup.getContentView();
        if (contentView != null) {
            contentView.setBackground(backgroundColor);
            // Any failure here is ignored, leaving the button with the icon set in the
            // constructor.
            try {
                Drawable backgroundIcon = appContext.getResources().getDrawable(colorsTypedArray.getResourceId(0, 0));
                ImageView moreIcon = (ImageView) contentView.findViewById(R.id.more_suggestions_btn_1);
                moreIcon.setImageDrawable(backgroundIcon);
            } catch (Exception e) {
            }
        }

        // Unlike the background, the text color must reference a color resource; there's no
        // fallback, so a lookup failure propagates out of onFinishInflate.
        this.textColor = appContext.getResources().getColor(a.getResourceId(1, 0));
        this.actionButton.setTextColor(this.textColor);
        a.recycle();
        colorsTypedArray.recycle();
    }

    private View getStickerBtn() {
        return this.stickerButton;
    }

    /**
     * Shows min(list size, pool size) items: with 5 suggestions and a pool of 101, indices 0 to 4
     * are bound; with 150, only 101 appear. Requires onFinishInflate to have run and
     * LatinIME.inputConnection to be non-null.
     */
    public final void updateSuggestions(ArrayList sourceSuggestions, boolean isSuggestionOn) {
        suggestions = sourceSuggestions;
        showingSuggestions = isSuggestionOn;
        // Clearing first detaches the pooled layouts so they can be added again without the
        // one-parent error.
        this.suggestionsContainer.removeAllViews();

        if (suggestionViews.size() > sourceSuggestions.size()) {
            maxSuggestionCount = sourceSuggestions.size();
        } else {
            maxSuggestionCount = suggestionViews.size();
        }

        for (int j = 0; j < maxSuggestionCount; j++) {
            ViewGroup layout = (ViewGroup) suggestionViews.get(j);
            TextView content = (TextView) layout.findViewById(R.id.suggestion_item);
            content.setTextColor(this.textColor);
            // Every element of the list must be a Suggestion, or this cast throws.
            Suggestion item = (Suggestion) sourceSuggestions.get(j);
            content.setText(item.text);
            // Both the button and its wrapper carry the Suggestion, so a listener on either can
            // read it.
            content.setTag(item);
            layout.setTag(item);
            this.suggestionsContainer.addView(layout);

            if (isSuggestionOn) {
                // suggestionBackground must be non-null on this path; when suggestions are off the
                // item gets a transparent background instead.
                content.setBackground(suggestionBackground.getConstantState().newDrawable());
            } else {
                content.setBackgroundColor(Color.TRANSPARENT);
            }
            content.setPadding(itemPadding, 0, itemPadding, 0);
        }
        // Back to the pool's bound, so a strip built later pre-inflates a full pool again.
        maxSuggestionCount = suggestionViews.size() - 1;

        if (isSuggestionOn) {
            settingsButton.setVisibility(View.VISIBLE);
            // Same clipboard rule as onVisibilityChanged, using the last stored flag.
            if (hideClcIcon) {
                clipboardIconContainer.setVisibility(View.VISIBLE);
            } else {
                clipboardIconContainer.setVisibility(View.GONE);
            }
            actionButton.setVisibility(View.VISIBLE);
            toolbarContainer.setVisibility(View.VISIBLE);

            voiceInputButton.setVisibility(View.VISIBLE);
            // A non-null cached list in SuggestionLookup is emptied each time suggestions are
            // shown.
            ArrayList cachedResults = SuggestionLookup.cachedResults;
            if (cachedResults != null) {
                cachedResults.clear();
            }
            // Only requests a collection; the runtime may ignore it.
            System.gc();
        } else {
            settingsButton.setVisibility(View.GONE);
            clipboardIconContainer.setVisibility(View.GONE);
            toolbarContainer.setVisibility(View.GONE);
            voiceInputButton.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
        // Reads up to 10 characters before the cursor; an empty field or a null result hides the
        // sticker button whatever the editor accepts.
        CharSequence textBeforeCursor = LatinIME.inputConnection.getTextBeforeCursor(10, 1);
        if (textBeforeCursor != null && textBeforeCursor.length() > 0) {
            updateStickerVisibility(View.VISIBLE);
        } else {
            updateStickerVisibility(View.GONE);
        }
        // Each new list starts scrolled to its first item.
        suggestionsScroll.scrollTo(0, 0);
    }

    // The sticker button may only be shown when the editor accepts one of the sticker MIME types.
    public final void updateStickerVisibility(int showing) {
        // Without a service instance no MIME types are read, and the button is hidden below.
        InputMethodService service = LatinIME.instance;
        String[] mimeTypes;
        if (service != null) {
            mimeTypes = EditorInfoCompat.getContentMimeTypes(service.getCurrentInputEditorInfo());
        } else {
            mimeTypes = null;
        }
        if (mimeTypes != null && mimeTypes.length != 0) {
            // Checks the first five entries of StickerUtils.stickerMimeTypes against every type
            // the editor lists, case-insensitively; the first match applies the requested
            // visibility and returns, and no match hides the button.
            for (int i = 0; i < 5; i++) {
                for (int k = 0; k < mimeTypes.length; k++) {
                    if (StickerUtils.stickerMimeTypes[i].equalsIgnoreCase(mimeTypes[k])) {
                        if (this.getStickerBtn() != null) {
                            this.getStickerBtn().setVisibility(showing);
                            return;
                        }
                        return;
                    }
                }
            }
        }
        if (this.getStickerBtn() != null) {
            this.getStickerBtn().setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a fresh layout on every call and returns the HintPreviewView inside it; the static
     * inflater must already be set.
     */
    public HintPreviewView getHintPreviewView() {
        View hint = inflater.inflate(2131624150, null);
        HintPreviewView preview = (HintPreviewView) hint.findViewById(R.id.phv_hint);
        return preview;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returning false reports the long press as not handled, so it isn't consumed here.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The expand button toggles the dropdown: closed means fill and show it, open means
        // dismiss it and restore the collapsed icon.
        int id = v.getId();
        if (id == R.id.btn_more_suggestions) {
            if (!moreSuggestionsPopup.isShowing()) {
                if (v instanceof ImageView) {
                    ((ImageView) v).setImageDrawable(this.expandedIcon);
                }

                moreSuggestionsContainer.removeAllViews();

                // Copies from the static suggestions list, which is the one last given to
                // updateSuggestions.
                for (int j = 0; j < suggestions.size(); j++) {
                    // Capped by the second pool: with 120 suggestions and 101 pooled views,
                    // binding stops after index 100.
                    if (j >= moreSuggestionViews.size()) break;

                    ViewGroup layout = (ViewGroup) moreSuggestionViews.get(j);
                    TextView content = (TextView) layout.findViewById(R.id.suggestion_item);

                    content.setText(((Suggestion) suggestions.get(j)).text);
                    content.setTag(2132017385, this.getHintPreviewView());
                    content.setTag(suggestions.get(j));
                    layout.setTag(suggestions.get(j));

                    // Each opening gives every item a new background copy and a new
                    // HintPreviewView.
                    content.setBackground(suggestionBackground.getConstantState().newDrawable());
                    content.setTextColor(textColor);
                    content.setPadding(itemPadding, 0, itemPadding, 0);
                    // Flex layout params replace any earlier ones before the wrapper enters the
                    // flex container.
                    layout.setLayoutParams(new FlexItemLayoutParams());
                    moreSuggestionsContainer.addView(layout);
                    layout.setOnClickListener(clickListener);
                    content.setOnClickListener(clickListener);
                    // Overwrites the wrapper's Suggestion tag from above with the HintPreviewView,
                    // so only the button keeps the Suggestion.
                    layout.setTag(content.getTag(2132017385));
                }
                // Anchors the dropdown below the clicked expand button.
                moreSuggestionsPopup.showAsDropDown(v);
                return;
            }
            moreSuggestionsPopup.dismiss();
            if (v instanceof ImageView) {
                ((ImageView) v).setImageDrawable(expandIcon);
                return;
            }
        } else if (id == R.id.more_suggestions_frame) {
            expandButton.setImageDrawable(expandIcon);
            if (moreSuggestionsPopup.isShowing()) {
                moreSuggestionsPopup.dismiss();
            }
        }
    }

    /**
     * A configuration change closes the sticker menu, the dropdown and PopupDialogHelper's popup;
     * the tip window isn't dismissed here.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (mainPopupWindow != null) {
            mainPopupWindow.dismiss();
        }
        if (moreSuggestionsPopup != null) {
            moreSuggestionsPopup.dismiss();
        }
        if (PopupDialogHelper.popupWindow != null) {
            PopupDialogHelper.popupWindow.dismiss();
        }
    }

    /**
     * Each looked-up child must exist in the inflated layout, or the icon assignments below throw.
     * The static expandButton and clipboardIconContainer are overwritten by every strip inflated.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.actionButton = (Button) this.findViewById(R.id.actionButton);
        this.suggestionsContainer = (ViewGroup) this.findViewById(R.id.suggestions_container);
        this.stickerButton = (ImageView) this.findViewById(R.id.stickerButton);
        this.voiceInputButton = (ImageView) this.findViewById(R.id.voiceInputButton);
        this.settingsButton = (ImageView) this.findViewById(R.id.settingsButton);
        expandButton = (ImageView) this.findViewById(R.id.btn_more_suggestions);
        this.undoButton = (ImageView) this.findViewById(R.id.undo);
        this.clearButton = (ImageView) this.findViewById(R.id.clearText);
        this.toolbarContainer = (ViewGroup) this.findViewById(R.id.toolbarContainer);
        clipboardIconContainer = (ViewGroup) this.findViewById(R.id.clipboard);
        this.suggestionsScroll = (HorizontalScrollView) this.findViewById(R.id.suggestions_scroll);
        this.stickerButton.setImageDrawable(this.stickerIcon);
        this.voiceInputButton.setImageDrawable(this.voiceIcon);
        this.settingsButton.setImageDrawable(this.settingsIcon);
        expandButton.setImageDrawable(expandIcon);
        this.undoButton.setImageDrawable(this.undoIcon);
        this.clearButton.setImageDrawable(this.clearIcon);
        // The action button gets the shared suggestionBackground itself, not a copy as list items
        // do.
        this.actionButton.setBackground(suggestionBackground);
        View stickerBtn = this.stickerButton;
        MultiActionClickListener clickListener = this.clickListener;
        stickerBtn.setOnClickListener(clickListener);
        this.voiceInputButton.setOnClickListener(clickListener);
        this.settingsButton.setOnClickListener(clickListener);
        this.clearButton.setOnClickListener(clickListener);
        this.undoButton.setOnClickListener(clickListener);
        this.actionButton.setOnClickListener(clickListener);
        clipboardIconContainer.setOnClickListener(clickListener);
        // Only the expand button uses this view's onClick; the other buttons go to clickListener.
        expandButton.setOnClickListener(this);
        // Runs last because it uses actionButton and the dropdown's content found or built
        // earlier.
        this.getKeyboardAttributesValues();
    }

    /**
     * Each visibility change rereads the hide_clc_icon_from_keyboard flag, defaulting to false,
     * and stores it in hideClcIcon; true shows the clipboard container. The holder object is
     * created from appContext only while it is null.
     */
    @Override
    public final void onVisibilityChanged(View view, int responder) {
        super.onVisibilityChanged(view, responder);
        Context context = appContext;
        if (android.support.v4.media.session.a_2.a == null) {
            android.support.v4.media.session.a_2.a = android.support.v4.media.session.a_2.d(context);
        }
        boolean value = android.support.v4.media.session.a_2.a.getBoolean("hide_clc_icon_from_keyboard", false);
        this.hideClcIcon = value;
        if (value) {
            clipboardIconContainer.setVisibility(View.VISIBLE);
        } else {
            clipboardIconContainer.setVisibility(View.GONE);
        }

        this.invalidate();
    }

    public void setTextColorAutoCorrect(TextView aotoCorrection) {
    }

    public void setTextColorSuggested(TextView suggested) {
    }

    /**
     * Only stores the color: items already bound keep theirs until the next updateSuggestions or
     * dropdown opening, and getKeyboardAttributesValues overwrites it.
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setMoreSuggestionsHeight(int height) {
    }
}

package app.styleable;

import com.obdarel.eazytype.nepali.free.R;

/**
 * Attribute sets read by index (each in id order, as obtainStyledAttributes needs).
 */
public final class StyleableAttrs {
    /** The strip's icons: 1 expand, 2 collapse, 3 undo, 4 sticker, 5 popup, 27 clear, 35 voice, 37 settings. */
    public static final int[] suggestionStrip = {
            R.attr.stripSlot00, R.attr.suggestionsExpandIcon, R.attr.suggestionsCollapseIcon,
            R.attr.undoIcon, R.attr.stickerIcon, R.attr.morePopupIcon,
            R.attr.stripSlot06, R.attr.stripSlot07, R.attr.stripSlot08,
            R.attr.stripSlot09, R.attr.stripSlot10, R.attr.stripSlot11,
            R.attr.stripSlot12, R.attr.stripSlot13, R.attr.stripSlot14,
            R.attr.stripSlot15, R.attr.stripSlot16, R.attr.stripSlot17,
            R.attr.stripSlot18, R.attr.stripSlot19, R.attr.stripSlot20,
            R.attr.stripSlot21, R.attr.stripSlot22, R.attr.stripSlot23,
            R.attr.stripSlot24, R.attr.stripSlot25, R.attr.stripSlot26,
            R.attr.clearTextIcon, R.attr.stripSlot28, R.attr.stripSlot29,
            R.attr.stripSlot30, R.attr.stripSlot31, R.attr.stripSlot32,
            R.attr.stripSlot33, R.attr.stripSlot34, R.attr.voiceIcon,
            R.attr.stripSlot36, R.attr.settingsIcon,
    };

    /** The popup colours; the strip reads 2 to 5. */
    public static final int[] popupColors = {
            R.attr.popupColor0, R.attr.popupColor1, R.attr.popupColor2,
            R.attr.popupColor3, R.attr.popupColor4, R.attr.popupColor5,
    };

    /** One suggestion word: 0 its text colour, 1 its background. */
    public static final int[] wordHelperStyle = {
            android.R.attr.textColor, android.R.attr.background,
    };
}

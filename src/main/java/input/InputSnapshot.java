package input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.inputmethod.EditorInfo;

import androidx.core.graphics.ColorUtils;

import app.keyboard.panel.ThemeInfo;
import core.InputParams;

/**
 * The settings the keyboard works with for one editor: what the editor is, the punctuation rules,
 * the user's preferences and the key colours of the current theme.
 */
public final class InputSnapshot {

    /** The editor's input class (0 when it takes no text). */
    public static final class InputState {
        public int mode;
    }

    public final EditorInfo editorInfo;
    public final boolean hasEditor;
    public final SeparatorRules separatorRules = new SeparatorRules();
    public final boolean clearComposing;
    public final InputState inputState = new InputState();
    // Whether the editor asks for capitals
    public final boolean capsMode;
    public final boolean doubleSpacePeriod;

    public boolean keyBorders = true;
    public boolean hintLabels = true;
    public int keyTextColor;
    public int hintTextColor;
    public int functionalTextColor;
    public int keyBackgroundColor;
    public int shadowColor;
    public int previewTextColor;
    public int spaceTextColor;

    public InputSnapshot(Context context, InputParams params) {
        editorInfo = params.editorInfo;
        int inputType = editorInfo != null ? editorInfo.inputType : InputType.TYPE_NULL;
        hasEditor = inputType != InputType.TYPE_NULL;
        inputState.mode = inputType & InputType.TYPE_MASK_CLASS;
        clearComposing = !params.restarting;
        capsMode = (inputType & (InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_CAP_WORDS
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)) != 0;
        doubleSpacePeriod = android.support.v4.media.session.a_2.d(context)
                .getBoolean("pref_key_use_double_space_period", false);
        readColors(context);
    }

    /** True when the snapshot was made without an editor. */
    public boolean isBlank() {
        return editorInfo == null;
    }

    // The key colours come from the text and background colours of the current theme.
    private void readColors(Context context) {
        Context themed = new ContextThemeWrapper(context, ThemeInfo.getCurrent(context).styleId);
        TypedArray a = themed.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary,
                android.R.attr.textColorSecondary, android.R.attr.colorBackground});
        keyTextColor = a.getColor(0, 0xff212121);
        hintTextColor = a.getColor(1, 0xff757575);
        // A key stands out from the background by a touch of the text colour.
        keyBackgroundColor = ColorUtils.blendARGB(a.getColor(2, 0xffeceff1), keyTextColor, 0.12f);
        a.recycle();
        functionalTextColor = keyTextColor;
        previewTextColor = keyTextColor;
        spaceTextColor = hintTextColor;
        shadowColor = 0x40000000;
    }
}

package app.keyboard.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.setup.MainSettingsActivity;

import java.io.File;

import app.ads.OfferDialog;
import app.ads.StickerUtils;
import app.ads.SuggestionSource;
import app.keyboard.panel.KeyboardPanel;
import app.suggestion.Suggestion;
import app.unitconvert.ui.PopupDialogHelper;

/**
 * One click listener for several owners, told apart by kind:
 * 0 the suggestion strip's words and buttons (owner: the strip),
 * 4 and 5 a screen's toolbar image, which opens the offer (owner: the activity),
 * 6 a word of the speech panel, which is typed into the editor (owner: the panel).
 */
public final class MultiActionClickListener implements View.OnClickListener {
    /** How much of the text before the cursor a text sticker takes. */
    public static final int STICKER_TEXT_LIMIT = 1000;
    public static final String STICKER_DESCRIPTION = "Text sticker";

    /** What the clear button took away, so undo can put it back; null when there is nothing. */
    public static CharSequence clearedBefore;
    public static CharSequence clearedAfter;

    public final int kind;
    public final Object owner;

    public MultiActionClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                onStripClick(v);
                break;
            case 4:
            case 5:
                OfferDialog.showOfferDialog((Activity) owner);
                break;
            case 6:
                Suggestion suggestion = suggestionOf(v);
                if (suggestion != null) {
                    LatinIME.textCommitter.commit(suggestion.text);
                }
                break;
            default:
                break;
        }
    }

    /** A word's Suggestion is the tag of its button; its row may carry another tag. */
    private static Suggestion suggestionOf(View v) {
        if (v.getTag() instanceof Suggestion) {
            return (Suggestion) v.getTag();
        }
        View item = v.findViewById(R.id.suggestion_item);
        return item != null && item.getTag() instanceof Suggestion ? (Suggestion) item.getTag() : null;
    }

    private void onStripClick(View v) {
        SuggestionStripHalperView strip = (SuggestionStripHalperView) owner;
        int id = v.getId();
        if (id == R.id.voiceInputButton) {
            showSpeechView(LatinIME.keyboardPanel);
        } else if (id == R.id.stickerButton) {
            sendTextSticker();
        } else if (id == R.id.settingsButton) {
            Context context = v.getContext();
            Intent intent = new Intent(context, MainSettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (id == R.id.clearText) {
            clearText();
        } else if (id == R.id.undo) {
            undoClear();
        } else if (id == R.id.actionButton) {
            LatinIME.instance.onCodeInput(LatinIME.CODE_ENTER);
        } else if (id == R.id.clipboard) {
            PopupDialogHelper.showLayoutDialog(R.layout.simple_calculator_dialog);
        } else if (id == R.id.tip_bottom_button) {
            // A confirmed tip no longer shows its button
            SuggestionStripHalperView.appContext.getSharedPreferences("hint_tipPref", Context.MODE_PRIVATE).edit()
                    .putBoolean("isAllreadyConfirmed", true).apply();
            strip.tipButton.setVisibility(View.GONE);
            SuggestionStripHalperView.tipPopupWindow.dismiss();
        } else if (id == R.id.phv_hint) {
            SuggestionStripHalperView.tipPopupWindow.dismiss();
        } else {
            // A word takes the place of the word being typed; a symbol follows it
            Suggestion suggestion = suggestionOf(v);
            if (suggestion != null) {
                if (SuggestionSource.getSymbolList().contains(suggestion)) {
                    LatinIME.instance.onTextInput(suggestion.text);
                } else {
                    LatinIME.textCommitter.commit(suggestion.text);
                }
                if (SuggestionStripHalperView.moreSuggestionsPopup.isShowing()) {
                    SuggestionStripHalperView.moreSuggestionsPopup.dismiss();
                    SuggestionStripHalperView.expandButton.setImageDrawable(SuggestionStripHalperView.expandIcon);
                }
            }
        }
    }

    /** Shows the speech panel over the strip and the keys, as showEmojiView shows the emoji. */
    private static void showSpeechView(KeyboardPanel panel) {
        panel.resizeViews();
        panel.suggestionStrip.setVisibility(View.INVISIBLE);
        panel.keyboardView.setVisibility(View.INVISIBLE);
        panel.emojiPopupView.setVisibility(View.INVISIBLE);
        panel.speechView.setVisibility(View.VISIBLE);
    }

    /** Draws the text before the cursor as a sticker and sends it to the editor. */
    private static void sendTextSticker() {
        LatinIME.instance.commitComposing();
        CharSequence text = LatinIME.inputConnection.getTextBeforeCursor(STICKER_TEXT_LIMIT, 0);
        if (text == null || text.length() == 0) {
            return;
        }
        File sticker = StickerUtils.renderTextSticker(LatinIME.instance, text.toString());
        SuggestionStripHalperView.cacheFile = sticker;
        StickerUtils.commitStickerFile(STICKER_DESCRIPTION, StickerUtils.getStickerMimeType(LatinIME.instance), sticker);
    }

    /** Empties the editor and keeps what it held for undo. */
    private static void clearText() {
        LatinIME.instance.commitComposing();
        InputConnection ic = LatinIME.instance.getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        CharSequence before = ic.getTextBeforeCursor(Integer.MAX_VALUE / 2, 0);
        CharSequence after = ic.getTextAfterCursor(Integer.MAX_VALUE / 2, 0);
        int beforeLength = before != null ? before.length() : 0;
        int afterLength = after != null ? after.length() : 0;
        if (beforeLength + afterLength == 0) {
            return;
        }
        clearedBefore = before != null ? before : "";
        clearedAfter = after != null ? after : "";
        ic.deleteSurroundingText(beforeLength, afterLength);
    }

    /** Puts back what the last clear took, with the cursor where it was. */
    private static void undoClear() {
        InputConnection ic = LatinIME.instance.getCurrentInputConnection();
        if (ic == null || clearedBefore == null) {
            return;
        }
        LatinIME.instance.commitComposing();
        ic.commitText(clearedBefore, 1);
        // 0 leaves the cursor before the text put back after it
        ic.commitText(clearedAfter, 0);
        clearedBefore = null;
        clearedAfter = null;
    }
}

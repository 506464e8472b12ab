package app.keyboard.click;

import android.graphics.BitmapFactory;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;

import app.ads.StickerUtils;

/**
 * Refresh button of the sticker menu: draws the text before the cursor as a sticker again (each
 * drawing picks new colours) and shows it in the menu.
 */
public final class StickerRefreshListener implements View.OnClickListener {
    public final SuggestionStripHalperView strip;

    public StickerRefreshListener(SuggestionStripHalperView strip) {
        this.strip = strip;
    }

    @Override
    public void onClick(View v) {
        CharSequence text = LatinIME.inputConnection.getTextBeforeCursor(MultiActionClickListener.STICKER_TEXT_LIMIT, 0);
        if (text == null || text.length() == 0) {
            return;
        }
        SuggestionStripHalperView.cacheFile = StickerUtils.renderTextSticker(LatinIME.instance, text.toString());
        strip.popupIcon.setImageBitmap(BitmapFactory.decodeFile(SuggestionStripHalperView.cacheFile.getPath()));
    }
}

package app.keyboard.click;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;

import app.ads.StickerUtils;

/**
 * Share button of the sticker menu: sends the sticker last drawn to the editor and closes the menu.
 */
public final class StickerShareListener implements View.OnClickListener {
    public final SuggestionStripHalperView strip;

    public StickerShareListener(SuggestionStripHalperView strip) {
        this.strip = strip;
    }

    @Override
    public void onClick(View v) {
        if (SuggestionStripHalperView.cacheFile != null) {
            StickerUtils.commitStickerFile(MultiActionClickListener.STICKER_DESCRIPTION,
                    StickerUtils.getStickerMimeType(LatinIME.instance), SuggestionStripHalperView.cacheFile);
        }
        SuggestionStripHalperView.mainPopupWindow.dismiss();
    }
}

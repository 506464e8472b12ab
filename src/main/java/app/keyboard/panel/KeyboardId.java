package app.keyboard.panel;

import com.android.inputmethod.latin.LatinIME;

import ime.SubtypeInfo;

/** Which keyboard: its element id (the layout) and the subtype it is built for. */
public final class KeyboardId extends SuggestionMeta {
    public final int elementId;
    public final SubtypeInfo subtype;

    public KeyboardId(int elementId, KeyboardParams params) {
        super(elementId);
        this.elementId = elementId;
        this.subtype = params.subtype != null ? params.subtype : SubtypeInfo.getCurrent(LatinIME.instance);
    }

    @Override
    public String toString() {
        return "KeyboardId[" + elementId + " " + subtype.rawSubtype.getLocale() + "]";
    }
}

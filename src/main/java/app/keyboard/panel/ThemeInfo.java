package app.keyboard.panel;

import android.content.Context;

import app.ads.StickerUtils;

/**
 * One keyboard theme: its id (its index in StickerUtils.themes), the style the keyboard is
 * inflated with, and the name shown in the theme list.
 */
public final class ThemeInfo {
    /** Key of the chosen theme's id in the app's preference store. */
    public static final String PREF_THEME_ID = "keyboard_theme_id";

    public final int id;
    public final int styleId;
    public final String name;

    public ThemeInfo(int id, int styleId, String name) {
        this.id = id;
        this.styleId = styleId;
        this.name = name;
    }

    /**
     * Returns the saved theme. With nothing saved, or a saved id no longer listed, it is the
     * first listed theme.
     */
    public static ThemeInfo getCurrent(Context context) {
        int id = android.support.v4.media.session.a_2.d(context).getInt(PREF_THEME_ID, 0);
        for (ThemeInfo theme : StickerUtils.themes) {
            if (theme.id == id) {
                return theme;
            }
        }
        return StickerUtils.themes[0];
    }

    /** Stores the chosen theme; the keyboard applies it on its next input view. */
    public static void setCurrent(Context context, int id) {
        android.support.v4.media.session.a_2.d(context).edit().putInt(PREF_THEME_ID, id).apply();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ThemeInfo)) {
            return false;
        }
        ThemeInfo other = (ThemeInfo) o;
        return id == other.id && styleId == other.styleId;
    }

    @Override
    public int hashCode() {
        return 31 * id + styleId;
    }
}

/*
 * Static helpers for a keyboard input method that build sticker images, commit them into the
 * focused editor, read and write a few preferences, show a banner ad and rewrite text through
 * character tables. In the sticker flow, a file name, compress format and MIME type are each
 * chosen from a target package. That package is the active editor's package when the keyboard
 * instance has editor info, and otherwise a stored preference. An image or text is drawn into a
 * 512x512 bitmap and written under files/shared/, and commitStickerFile then turns that file into
 * a FileProvider content URI and commits it. Shared state lives outside this class:
 * LatinIME.instance and its cached sticker text view, AppContext.sharedLog (which every
 * target-package helper appends to), and the ad view kept in AppContext.consentManager.
 */
package app.ads;

import C2.r_2;

import X2.y_2;

import icon.IconResource;

import app.keyboard.panel.ThemeInfo;

import android.content.ClipDescription;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.android.inputmethod.latin.LatinIME;
import com.google.android.gms.internal.ads.W7;
import com.google.android.gms.internal.ads.r7;
import com.google.android.gms.internal.ads.v7;
import com.obdarel.eazytype.nepali.free.setup.RemoveAdsActivity;
import com.obdarel.eazytype.nepali.free.utils.AppContext;
import com.obdarel.eazytype.nepali.free.views.MagicTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lombok.SneakyThrows;

/**
 * Declared abstract and holding only static members, so it works as a namespace and cannot be
 * constructed directly.
 */
public abstract class StickerUtils {
    /**
     * Log tag used by the commit methods when reporting the outcome of a URI permission grant.
     */
    public static final String TAG = "StickersUtils";

    /** Authority of the manifest's FileProvider, which serves files/shared/. */
    public static final String FILE_PROVIDER_AUTHORITY = "com.obdarel.eazytype.nepali.free.fileprovider";

    /**
     * MIME types a sticker may carry. The last entry is the custom type that getStickerMimeType
     * and getAdStickerMimeType return for the tested package prefix; for every other package those
     * methods return image/png.
     */
    public static final String[] stickerMimeTypes = {
            "image/gif",
            "image/jpeg",
            "image/jpg",
            "image/png",
            "image/webp.wasticker",
    };

    /**
     * Keyboard themes in selection order. In each of the 26 entries the first constructor argument
     * equals the entry's array position (0 to 25), so that number and the index agree. The display
     * names follow that order, while the resource ids do not.
     */
    public static final ThemeInfo[] themes = new ThemeInfo[]{
            new ThemeInfo(0, 2132083017, "Standard Black-Blue"),
            new ThemeInfo(1, 2132083018, "Standard Black"),
            new ThemeInfo(2, 2132083021, "Indigo Blue"),
            new ThemeInfo(3, 2132083020, "Standard White-Gray"),
            new ThemeInfo(4, 2132083019, "Oxford Blue"),
            new ThemeInfo(5, 2132083031, "Theme 1"),
            new ThemeInfo(6, 2132083033, "Theme 2"),
            new ThemeInfo(7, 2132083036, "Theme 3"),
            new ThemeInfo(8, 2132083037, "Theme 4"),
            new ThemeInfo(9, 2132083038, "Theme 5"),
            new ThemeInfo(10, 2132083039, "Theme 6"),
            new ThemeInfo(11, 2132083040, "Theme 7"),
            new ThemeInfo(12, 2132083041, "Theme 8"),
            new ThemeInfo(13, 2132083042, "Theme 9"),
            new ThemeInfo(14, 2132083023, "Theme 10"),
            new ThemeInfo(15, 2132083024, "Theme 11"),
            new ThemeInfo(16, 2132083025, "Theme 12"),
            new ThemeInfo(17, 2132083026, "Theme 13"),
            new ThemeInfo(18, 2132083027, "Theme 14"),
            new ThemeInfo(19, 2132083028, "Theme 15"),
            new ThemeInfo(20, 2132083029, "Theme 16"),
            new ThemeInfo(21, 2132083030, "Theme 17"),
            new ThemeInfo(22, 2132083022, "Theme 18"),
            new ThemeInfo(23, 2132083032, "Theme 19"),
            new ThemeInfo(24, 2132083034, "Theme 20"),
            new ThemeInfo(25, 2132083035, "Theme 21"),
    };

    // Devanagari code point paired with its legacy-font character
    public static final char[][] legacyFontMap = {
            {0x0900, 0x0060},
            {0x0910, 0x0025},
            {0x0920, 0x0075},
            {0x0930, 0x0076},
            {0x0940, 0x0044},
            {0x0950, 0x003B},
            {0x0960, 0x2021},
            {0x0970, 0x203A},
            {0x0901, 0x0031},
            {0x0911, 0x005E},
            {0x0921, 0x0069},
            {0x0931, 0x0062},
            {0x0941, 0x0046},
            {0x0951, 0x0027},
            {0x0961, 0x02C6},
            {0x0971, 0x0153},
            {0x0902, 0x0032},
            {0x0912, 0x0026},
            {0x0922, 0x006F},
            {0x0932, 0x006E},
            {0x0942, 0x0047},
            {0x0952, 0x002C},
            {0x0962, 0x2030},
            {0x0972, 0x017E},
            {0x0903, 0x0033},
            {0x0913, 0x002A},
            {0x0923, 0x0070},
            {0x0933, 0x006D},
            {0x0943, 0x0048},
            {0x0953, 0x002E},
            {0x0963, 0x0160},
            {0x0973, 0x0178},
            {0x0904, 0x0034},
            {0x0914, 0x0028},
            {0x0924, 0x0061},
            {0x0934, 0x0051},
            {0x0944, 0x004A},
            {0x0954, 0x002F},
            {0x0964, 0x2039},
            {0x0974, 0x00A2},
            {0x0905, 0x0035},
            {0x0915, 0x0029},
            {0x0925, 0x0073},
            {0x0935, 0x0057},
            {0x0945, 0x004B},
            {0x0955, 0x007B},
            {0x0965, 0x0152},
            {0x0975, 0x00A3},
            {0x0906, 0x0036},
            {0x0916, 0x005F},
            {0x0926, 0x0064},
            {0x0936, 0x0045},
            {0x0946, 0x004C},
            {0x0956, 0x007D},
            {0x0966, 0x017D},
            {0x0976, 0x00A4},
            {0x0907, 0x0037},
            {0x0917, 0x00FE},
            {0x0927, 0x0066},
            {0x0937, 0x0052},
            {0x0947, 0x005A},
            {0x0957, 0x003A},
            {0x0967, 0x2018},
            {0x0977, 0x00A5},
            {0x0908, 0x0038},
            {0x0918, 0x002B},
            {0x0928, 0x0067},
            {0x0938, 0x0054},
            {0x0948, 0x0058},
            {0x0958, 0x0022},
            {0x0968, 0x201C},
            {0x0978, 0x00A7},
            {0x0909, 0x0039},
            {0x0919, 0x003D},
            {0x0929, 0x0068},
            {0x0939, 0x0059},
            {0x0949, 0x0043},
            {0x0959, 0x003C},
            {0x0969, 0x201D},
            {0x0979, 0x00A9},
            {0x090A, 0x0030},
            {0x091A, 0x0071},
            {0x092A, 0x006A},
            {0x093A, 0x0055},
            {0x094A, 0x0056},
            {0x095A, 0x003E},
            {0x096A, 0x2022},
            {0x097A, 0x00AA},
            {0x090B, 0x007E},
            {0x091B, 0x0077},
            {0x092B, 0x006B},
            {0x093B, 0x0049},
            {0x094B, 0x0042},
            {0x095B, 0x20AC},
            {0x096B, 0x2013},
            {0x097B, 0x00AB},
            {0x090C, 0x0021},
            {0x091C, 0x0065},
            {0x092C, 0x006C},
            {0x093C, 0x004F},
            {0x094C, 0x004E},
            {0x095C, 0x0192},
            {0x096C, 0x2014},
            {0x097C, 0x00AC},
            {0x090D, 0x0040},
            {0x091D, 0x0072},
            {0x092D, 0x007A},
            {0x093D, 0x0050},
            {0x094D, 0x004D},
            {0x095D, 0x201E},
            {0x096D, 0x02DC},
            {0x097D, 0x00AE},
            {0x090E, 0x0023},
            {0x091E, 0x0074},
            {0x092E, 0x0078},
            {0x093E, 0x0041},
            {0x094E, 0x005B},
            {0x095E, 0x2026},
            {0x096E, 0x2122},
            {0x097E, 0x00B0},
            {0x090F, 0x0024},
            {0x091F, 0x0079},
            {0x092F, 0x0063},
            {0x093F, 0x0053},
            {0x094F, 0x005D},
            {0x095F, 0x2020},
            {0x096F, 0x0161},
            {0x097F, 0x00B1}
    };
    /**
     * Lowercase Atbash pairs, 26 rows in alphabetical order of the first column; each letter is
     * paired with its mirror from the other end of the alphabet. The second half repeats the first
     * half reversed, so the mapping is its own inverse, and toAtbash and fromAtbash therefore give
     * the same output.
     */
    public static final char[][] atbashTable = {
            {'a', 'z'},
            {'b', 'y'},
            {'c', 'x'},
            {'d', 'w'},
            {'e', 'v'},
            {'f', 'u'},
            {'g', 't'},
            {'h', 's'},
            {'i', 'r'},
            {'j', 'q'},
            {'k', 'p'},
            {'l', 'o'},
            {'m', 'n'},

            {'n', 'm'},
            {'o', 'l'},
            {'p', 'k'},
            {'q', 'j'},
            {'r', 'i'},
            {'s', 'h'},
            {'t', 'g'},
            {'u', 'f'},
            {'v', 'e'},
            {'w', 'd'},
            {'x', 'c'},
            {'y', 'b'},
            {'z', 'a'},
    };

    /**
     * Closes a stream from a finally block without letting a close failure replace the outcome of
     * the write. Null is accepted because the stream is still null when the FileOutputStream
     * constructor itself threw.
     */
    public static void closeQuietly(FileOutputStream fileOutputStream) {
        if (fileOutputStream != null) {
            try {
                // An IOException from close is dropped here; the caller still goes on to return
                // its File.
                fileOutputStream.close();
            } catch (IOException e) {
            }
        }
    }

    // Romanized spellings paired with the symbol or Devanagari character they map to
    public static final Object[][] transliterationTable = {
            {new String[]{"hri", "hir", "hr"}, "\u246a"},
            {new String[]{"tri", "tir", "tiri"}, "❛"},
            {new String[]{"tir", "tr"}, "❜"},
            {new String[]{"tir", "tr"}, "\u2468"},
            {new String[]{"tri", "tir", "tiri"}, "\u2469"},

            {new String[]{"\u00ca\u00ca", "\u00ca\u00d8", "\u00d8"}, "\u225b"},
            {new String[]{"\u00ca\u00ca", "\u00ca\u00d8", "\u00d8"}, "ღ"},
            {new String[]{"x", "kÈ", "Ø", "ks"}, "υ"},

            {new String[]{"dy", "Åy"}, "❥"},

            {new String[]{"n", "m", ""}, "»"},

            {new String[]{"a"}, "ƒ"},
            {new String[]{"aa", "a"}, "á"},

            {new String[]{"i"}, "í"},
            {new String[]{"i", "ee"}, "ú"},

            {new String[]{"u"}, "ž"},
            {new String[]{"u", "oo"}, "Ñ"},

            {new String[]{"e"}, "ª"},
            {new String[]{"e", "ei", "ai"}, "º"},
            {new String[]{"o"}, "¿"},
            {new String[]{"o", "ow", "au", "ou", "ao"}, "®"},
            {new String[]{"y"}, "¬"},

            {new String[]{"ai", "i"}, "½"},
            {new String[]{"ai", "aai", "aee", "aaee", "i", "ee"}, "¼"},

            {new String[]{"au", "u", "aau"}, "¡"},
            {new String[]{"au", "aau", "aoo", "aaoo", "u", "oo"}, "«"},

            {new String[]{"ae", "aae", "e"}, "»"},

            {new String[]{"aai", "aaei", "aaai", "aei", "ai", "ei"}, "░"},
            {new String[]{"ao", "aao", "o"}, "▒"},
            {new String[]{"aau", "aaau", "aao", "aaao", "aou", "aaou", "au", "ao", "ou"}, "▓"},

            {new String[]{"ai", "i", "aai", "aani"}, "✞"},
            {new String[]{"ai", "aai", "aee", "aaee", "i", "ee", "aani", "aee", "aanee", "ni", "nee"}, "✟"},

            {new String[]{"au", "u", "aau", "nu", "aanu"}, "✠"},
            {new String[]{"au", "aau", "aoo", "aaoo", "u", "oo", "aanu", "aanoo", "nu", "noo"}, "❖"},

            {new String[]{"ae", "aae", "e", "ne", "aane"}, "×"},

            {new String[]{"aai", "aaei", "aaai", "aei", "ai", "ei", "aani", "aanei", "aanai", "nei", "nai", "nei"}, "⨳"},
            {new String[]{"ao", "aao", "o", "aano", "no"}, "⨻"},
            {new String[]{"aau", "aaau", "aao", "aaao", "aou", "aaou", "au", "ao", "ou", "aanu", "aanau", "aano", "aanao", "aanou", "nau", "nao", "nou"}, "☥"},

            // Line Drawing
            {new String[]{"ia", "i"}, "↝"},
            {new String[]{"ia", "iaa"}, "│"},

            {new String[]{"ii", "i"}, "┤"},
            {new String[]{"ii", "iee", "i", "ee"}, "╣"},

            {new String[]{"iu"}, "║"},
            {new String[]{"iu", "ioo"}, "╗"},

            {new String[]{"ie"}, "╝"},
            {new String[]{"iai", "iei", "ie"}, "¢"},

            {new String[]{"io"}, "¥"},
            {new String[]{"iau", "io", "iao", "iou"}, "┐"},

            {new String[]{"ia", "i", "eea", "ee"}, "↞"},
            {new String[]{"ia", "iaa", "eea", "eeaa"}, "└"},

            {new String[]{"ii", "i", "eei", "ee"}, "┴"},
            {new String[]{"ii", "iee", "i", "ee"}, "┬"},

            {new String[]{"iu", "eeu"}, "├"},
            {new String[]{"iu", "ioo", "eeu", "eeoo"}, "─"},

            {new String[]{"ie", "eee"}, "┼"},
            {new String[]{"iai", "iei", "ie", "eeai", "eeei", "eee"}, "["},
            {new String[]{"io", "eeo"}, "\\"},

            {new String[]{"iau", "io", "iao", "iou", "eeau", "eeo", "eeao", "eeou"}, "]"},

            {new String[]{"ua", "u"}, "↟"},
            {new String[]{"ua", "uaa"}, "^"},

            {new String[]{"ui"}, "_"},
            {new String[]{"ui", "uee"}, "!"},

            {new String[]{"uu"}, "”"},
            {new String[]{"uu", "uoo"}, "#"},

            {new String[]{"ue"}, "$"},
            {new String[]{"uai", "uei", "ue"}, "%"},

            {new String[]{"uo"}, "&"},
            {new String[]{"uau", "uo", "uao", "uou", "ooau", "ooo", "uao", "ooou"}, "’"},

            {new String[]{"ua", "u", "ooa", "oo"}, "↠"},
            {new String[]{"ua", "uaa", "ooa", "ooaa"}, "("},

            {new String[]{"ui"}, ")"},
            {new String[]{"ui", "uee"}, "*"},

            {new String[]{"uu"}, "+"},
            {new String[]{"uu", "uoo"}, ","},

            {new String[]{"ue"}, "-"},
            {new String[]{"uai", "uei", "ue"}, "/"},

            {new String[]{"uo"}, ":"},
            {new String[]{"uau", "uo", "uao", "uou", "ooau", "ooo", "ooao", "ooou"}, ";"},

            {new String[]{"oa", "o"}, "↡"},
            {new String[]{"oa", "oaa"}, "˂"},

            {new String[]{"oi"}, "="},
            {new String[]{"oi", "oee"}, "˃"},

            {new String[]{"ou"}, "?"},
            {new String[]{"ou", "ooo"}, "@"},

            {new String[]{"oe"}, "ã"},
            {new String[]{"oai", "oei", "oe"}, "╚"},
            {new String[]{"oo"}, "╔"},

            {new String[]{"oau", "oo", "oao", "oou"}, "╩"},

            {new String[]{"oa", "o", "aoa", "ao", "oua", "ou", "aua", "au"}, "↚"},
            {new String[]{"oa", "oaa", "aoa", "aoaa", "ouaa", "oua", "auaa", "aua"}, "╦"},
            {new String[]{"oi", "aui", "aoi", "oui"}, "╠"},
            {new String[]{"oi", "aui", "aoi", "oui", "oee", "auee", "aoee", "ouee"}, "═"},
            {new String[]{"ou", "aou", "ouu"}, "╬"},
            {new String[]{"ou", "auu", "aou", "ooo", "ouu", "auoo", "aooo", "ouoo"}, "¤"},

            {new String[]{"oe", "aoe", "oue"}, "ð"},
            {new String[]{"oai", "oei", "oe"}, "Ð"},
            {new String[]{"oo", "aoo", "ouo", "auo"}, "ı"},
            {new String[]{"oau", "oo", "oao", "oou", "auau", "auo", "auao", "auou", "aoau", "aoo", "aoao", "auou", "ouau", "ouo", "ouao", "ouou"}, "┘"},

            {new String[]{"ea", "e"}, "↛"},
            {new String[]{"ea", "eaa"}, "┌"},

            {new String[]{"ei"}, "█"},
            {new String[]{"ei", "eee"}, "▄"},

            {new String[]{"eu"}, "¦"},
            {new String[]{"eu", "eoo"}, "▀"},

            {new String[]{"ee"}, "Ó"},
            {new String[]{"eai", "eei", "ee"}, "ß"},

            {new String[]{"eo"}, "Ô"},
            {new String[]{"eo", "eau", "eao", "eou"}, "Ò"},

            {new String[]{"ea", "e", "eia", "ei", "aia", "ai"}, "↜"},
            {new String[]{"ea", "eaa", "eia", "eiaa", "aia", "aiaa"}, "õ"},
            {new String[]{"eii", "aii"}, "Õ"},
            {new String[]{"ei", "eee", "aii", "aiee", "eii", "eiee"}, "µ"},

            {new String[]{"eiu", "aiu"}, "þ"},

            {new String[]{"eu", "eoo", "eiu", "eioo", "aiu", "aioo"}, "Þ"},
            {new String[]{"ee", "aie", "eie", "aiai", "aiei", "aie", "eiai", "eiei", "eie"}, "Ú"},

            {new String[]{"eai", "eei", "ee", "eiai", "eiei", "eie", "aiai", "aiei", "aie"}, "Û"},
            {new String[]{"eo", "eio", "aio"}, "Ù"},
            {new String[]{"eau", "eo", "eao", "eou", "eiau", "eio", "eiao", "eiou", "aiau", "aio", "aiao", "aiou"}, "ý"},

            {new String[]{"ae", "aai", "yai", "aayai", "aayei", "aaye"}, "Ý"},
            {new String[]{"ae", "aae", "ye", "aaye"}, "¯"},

            {new String[]{"ai", "aai", "yi", "aayi"}, "´"},
            {new String[]{"ai", "aai", "aee", "aaee", "yi", "yee", "aayi", "aayee"}, "\u00ad"},

            {new String[]{"ia", "iy", "yaa"}, "±"},

            {new String[]{"iu", "iyu"}, "‗"},
            {new String[]{"iu", "ioo", "iyu", "iyoo"}, "¾"},

            {new String[]{"ie", "iye"}, "¶"},
            {new String[]{"ie", "iyai", "iyei", "iye"}, "§"},

            {new String[]{"io", "iyo"}, "÷"},
            {new String[]{"io", "iyo", "iyau", "iyao", "iyou"}, "¸"},

            {new String[]{"ia", "eea", "iyaa", "eeyaa", "iy", "eey"}, "°"},
            {new String[]{"ii", "eei", "ee", "iyi", "eeyi"}, "¨"},
            {new String[]{"ii", "iee", "eei", "eeee", "ee", "iyi", "eeyi", "iyee", "eeyee"}, "·"},

            {new String[]{"iu", "eeu", "iyu", "eeyu"}, "¹"},
            {new String[]{"iu", "ioo", "eeu", "eeoo", "iyu", "eeyu", "iyoo", "eeyoo"}, "³"},

            {new String[]{"ie", "eee", "ee", "iye", "eeye"}, "²"},
            {new String[]{"ie", "iye", "iyai", "yei"}, "■"},

            {new String[]{"io", "eeo", "iyo", "iyau", "iyau", "iyao", "iyou"}, "α"},
            {new String[]{"io", "iau", "iao", "iou", "eeo", "eeau", "eeao", "eeou", "iyo", "iyau", "iyao", "iyou", "eeyo", "eeyau", "eeyao", "eeyou"}, "α"},

            {new String[]{"i", "ee", "yi", "yee"}, "β"},
            {new String[]{"i", "yi"}, "γ"},

            {new String[]{"ua", "unw", "uw", "uaa", "unwaa", "uwaa"}, "▵"},
            {new String[]{"ua", "unw", "uw", "uaa", "unwaa", "uwaa"}, "▷"},
            {new String[]{"ua", "unw", "uw", "uaa", "unwaa", "uwaa"}, "►"},
            {new String[]{"ua", "unw", "uw", "uaa", "unwaa", "uwaa"}, "▻"},
            {new String[]{"ua", "uw", "uaa", "uwaa"}, "▼"},
            {new String[]{"ua", "uw", "unw"}, "▽"},
            {new String[]{"ua", "uw", "unw"}, "▾"},
            {new String[]{"ua", "uw", "unw"}, "▿"},
            {new String[]{"ua", "uw", "unw"}, "◁"},
            {new String[]{"ua", "uw", "unw"}, "◄"},
            {new String[]{"ua", "unw", "uw", "uaa", "unwaa", "uwaa"}, "\u16ed"},
            {new String[]{"ua", "uaa", "unw", "uw", "unwaa", "uwaa"}, "☩"},
            {new String[]{"ua", "unw", "uw"}, "♣"},
            {new String[]{"ua", "unw", "uw"}, "✥"},
            {new String[]{"ua", "uw", "uaa", "uwaa"}, "╳"},
            {new String[]{"jua", "jw", "juaa", "jwaa"}, "☓"},
            {new String[]{"jua", "jw"}, "☨"},

            {new String[]{"ao", "w", "w", "no", "nw", "nw"}, "✛"},
            {new String[]{"ao", "w", "w", "no", "nw", "nw"}, "✜"},
            {new String[]{"ao", "aao", "w", "aaw", "no", "aano", "nw", "aanw"}, "\u2670"},
            {new String[]{"ao", "aao", "w", "aaw", "no", "aano", "nw", "aanw"}, "\u2671"},
            {new String[]{"ao", "aao", "w", "aaw", "no", "aano", "nw", "aanw"}, "✙"},
            {new String[]{"ao", "aao", "w", "aaw", "no", "aano", "nw", "aanw"}, "✚"},


            {new String[]{"ao", "w"}, "↣"},
            {new String[]{"ao", "aao", "w", "aaw"}, "↤"},
            {new String[]{"ao", "aao", "w", "aaw"}, "↥"},

            {new String[]{"ua", "uaa", "uw", "uwaa"}, "δ"},
            {new String[]{"ua", "uaa", "uw", "uwaa", "ooa", "ooaa", "oow", "oowaa"}, "ε"},
            {new String[]{"oa", "oaa", "ow", "owaa"}, "ζ"},
            {new String[]{"oa", "oaa", "ow", "owaa",
                    "aoa", "aoaa", "aow", "aowaa",
                    "aua", "aoaa", "auw", "auwaa",
                    "oua", "ouaa", "ouw", "ouwaa"}, "η"},

            {new String[]{"ua", "uaa", "uw", "uwaa"}, "θ"},
            {new String[]{"ua", "uaa", "uw", "uwaa", "ooa", "ooaa", "oow", "oowaa"}, "ι"},
            {new String[]{"oa", "oaa", "ow", "owaa"}, "κ"},
            {new String[]{"oa", "oaa", "ow", "owaa",
                    "aoa", "aoaa", "aow", "aowaa",
                    "aua", "aoaa", "auw", "auwaa",
                    "oua", "ouaa", "ouw", "ouwaa"}, "λ"},

            {new String[]{"ua", "uw"}, "✤"},
            {new String[]{"ua", "uw", "ooa", "oow"}, "⨷"},
            {new String[]{"oa", "uw"}, "⨶"},

            {new String[]{"oa", "uw", "ao", "aow", "au", "auw", "ou", "ouw"}, "▰"},
            {new String[]{"ua", "uw"}, "▱"},
            {new String[]{"ua", "uw", "ooa", "oow"}, "▲"},
            {new String[]{"oa", "ow"}, "△"},
            {new String[]{"oa", "ow", "ao", "aow", "au", "auw", "ou", "ouw"}, "▴"},

            {new String[]{"np", "mp", "p"}, "μ"},
            {new String[]{"nf", "mf", "f"}, "ν"},
            {new String[]{"nw", "mw", "w"}, "ξ"},
            {new String[]{"nÇ", "mÇ", "Ç"}, "ο"},
            {new String[]{"nw", "mw", "w"}, "π"},
            {new String[]{"nm", "mm", "m"}, "ρ"},
            {new String[]{"À", "Ê", "kh", "ch"}, "χ"},
            {new String[]{"Â", "gh"}, "ψ"},

            {new String[]{"Ø", "Êh"}, "ω"},
            {new String[]{"Ã", "jh"}, "ϊ"},
            {new String[]{"Ä", "th"}, "ϋ"},
            {new String[]{"Å", "dh"}, "ό"},

            {new String[]{"Ä", "th"}, "ύ"},
            {new String[]{"Å", "dh"}, "ώ"},
            {new String[]{"Æ", "ph"}, "\u03cf"},
            {new String[]{"Ç", "wh"}, "ϐ"},
            {new String[]{"É", "rh"}, "ϑ"},
            {new String[]{"wh", "Ç"}, "ϒ"},
            {new String[]{"È", "sh"}, "ϔ"},
            {new String[]{"À", "Ê", "kh"}, "ϕ"},
            {new String[]{"Â", "gh"}, "ϖ"},

            {new String[]{"Ã", "jh"}, "Ϙ"},
            {new String[]{"À", "Ê", "kh", "ch", "c", "k"}, "„"},
            {new String[]{"Â", "gh", "g"}, "❝"},
            {new String[]{"Ø", "Êh", "Ê"}, "❞"},

            {new String[]{"Ø", "Êh"}, "\u2e42"},

            {new String[]{"Ã", "jh", "j"}, "〝"},
            {new String[]{"Ä", "th", "t"}, "〞"},
            {new String[]{"Å", "dh", "d"}, "〟"},

            {new String[]{"Ä", "th", "t"}, "＂"},
            {new String[]{"Å", "dh", "d"}, "‚"},
            {new String[]{"Æ", "ph", "p"}, "‘"},
            {new String[]{"Ç", "wh", "w"}, "‛"},
            {new String[]{"É", "rh", "r"}, "①"},

            {new String[]{"Ç", "wh", "w"}, "②"},
            {new String[]{"È", "sh", "s"}, "③"},

            {new String[]{"È", "sh", "s"}, "⑦"},

            {new String[]{"È", "sh", "s"}, "⑧"},

            {new String[]{"À", "Ê", "kh", "k"}, "④"},
            {new String[]{"Â", "gh", "g"}, "⑤"},
            {new String[]{"Ã", "jh", "j"}, "⑥"},

            {new String[]{"Å", "dh", "rh"}, "ς"},
            {new String[]{"Å", "dh", "rh"}, "σ"},

            {new String[]{"jy", "gy"}, "τ"},

            {new String[]{"j"}, "❂"},
            {new String[]{"À"}, "☆"},

            {new String[]{"g", "Â"}, "✹"},

            // Special

            {new String[]{""}, "ऀ"},
            {new String[]{"n", ""}, "ँ"},
            {new String[]{"n", ""}, "ं"},
            {new String[]{"", "h"}, "ः"},
            {new String[]{"a"}, "ऄ"},

            // Vowels
            {new String[]{""}, "अ"},
            {new String[]{"aa", ""}, "आ"},

            {new String[]{"i"}, "इ"},
            {new String[]{"i", "ee", "ai", "aee"}, "ई"},

            {new String[]{"u"}, "उ"},
            {new String[]{"oo", "u"}, "ऊ"},

            {new String[]{"ri", "r"}, "ऋ"},
            {new String[]{""}, "ऌ"},
            {new String[]{"e"}, "ऍ"},
            {new String[]{"e"}, "ऎ"},
            {new String[]{"e"}, "ए"},
            {new String[]{"ai", "ei", "e"}, "ऐ"},
            {new String[]{"o", "au"}, "ऑ"},
            {new String[]{"o"}, "ऒ"},
            {new String[]{"o"}, "ओ"},
            {new String[]{"au", "ow", "ou", "ao", "o"}, "औ"},

            {new String[]{"k"}, "क"},
            {new String[]{"À"}, "ख"},
            {new String[]{"g"}, "ग"},
            {new String[]{"Â"}, "घ"},
            {new String[]{""}, "ङ"},

            {new String[]{"Ê"}, "च"},
            {new String[]{"Ø"}, "छ"},
            {new String[]{"j"}, "ज"},
            {new String[]{"Ã"}, "झ"},

            {new String[]{"t"}, "ट"},
            {new String[]{"Ä"}, "ठ"},
            {new String[]{"d"}, "ड"},
            {new String[]{"Å"}, "ढ"},
            {new String[]{"n", "d"}, "ण"},

            {new String[]{"t"}, "त"},
            {new String[]{"Ä"}, "थ"},
            {new String[]{"d"}, "द"},
            {new String[]{"Å"}, "ध"},
            {new String[]{"n"}, "न"},
            {new String[]{""}, "ऩ"},

            {new String[]{"p"}, "प"},
            {new String[]{"f", "Æ"}, "फ"},
            {new String[]{"w"}, "ब"},
            {new String[]{"Ç"}, "भ"},
            {new String[]{"m"}, "म"},

            {new String[]{"y", "ai"}, "य"},
            {new String[]{"r"}, "र"},
            {new String[]{"r"}, "ऱ"},
            {new String[]{"l"}, "ल"},
            {new String[]{"l"}, "ळ"},
            {new String[]{"l"}, "ऴ"},
            {new String[]{"w"}, "व"},
            {new String[]{"È", "s"}, "श"},
            {new String[]{"È", "s"}, "ष"},
            {new String[]{"s"}, "स"},
            {new String[]{"h"}, "ह"},

            {new String[]{""}, "ऺ"},
            {new String[]{""}, "ऻ"},
            {new String[]{""}, "़"},
            {new String[]{""}, "ऽ"},

            // Maatra
            {new String[]{"aa", ""}, "ा"},
            {new String[]{"i"}, "ि"},
            {new String[]{"i", "ee"}, "ी"},
            {new String[]{"u"}, "ु"},
            {new String[]{"oo", "u"}, "ू"},
            {new String[]{"ri", "ir", "r"}, "ृ"},
            {new String[]{""}, "ॄ"},
            {new String[]{""}, "ॅ"},
            {new String[]{""}, "ॆ"},
            {new String[]{"e"}, "े"},
            {new String[]{"ai", "ei"}, "ै"},
            {new String[]{"o", "au"}, "ॉ"},
            {new String[]{""}, "ॊ"},
            {new String[]{"o"}, "ो"},
            {new String[]{"au", "ow", "ou", "ao", "o"}, "ौ"},
            {new String[]{""}, "्"},
            {new String[]{""}, "ॎ"},
            {new String[]{""}, "ॏ"},

            {new String[]{"om"}, "ॐ"},
            {new String[]{""}, "॑"},
            {new String[]{""}, "॒"},
            {new String[]{""}, "॓"},
            {new String[]{""}, "॔"},
            {new String[]{""}, "ॕ"},
            {new String[]{""}, "ॗ"},

            {new String[]{"k"}, "\u0958"},
            {new String[]{"\u00c0"}, "\u0959"},
            {new String[]{"g", "\u00c2"}, "\u095a"},
            {new String[]{"j"}, "\u095b"},
            {new String[]{"\u00c5", "\u00c9", "d", "r"}, "\u095c"},
            {new String[]{"\u00c5", "\u00c9", "d"}, "\u095d"},
            {new String[]{"f", "\u00c6"}, "\u095e"},
            {new String[]{"y", "ia"}, "\u095f"},
            {new String[]{"", "n"}, "\u091e"},

            {new String[]{""}, "ॠ"},
            {new String[]{""}, "ॡ"},
            {new String[]{""}, "\u0962"},
            {new String[]{""}, "\u0963"},

            {new String[]{""}, "।"},
            {new String[]{""}, "॥"},

            {new String[]{""}, "०"},
            {new String[]{""}, "१"},
            {new String[]{""}, "२"},
            {new String[]{""}, "३"},
            {new String[]{""}, "४"},
            {new String[]{""}, "५"},
            {new String[]{""}, "६"},
            {new String[]{""}, "७"},
            {new String[]{""}, "८"},
            {new String[]{""}, "९"},

            {new String[]{""}, "॰"},

            {new String[]{""}, "ॱ"},
            {new String[]{""}, "ॲ"},
            {new String[]{""}, "ॳ"},
            {new String[]{""}, "ॴ"},
            {new String[]{""}, "ॵ"},
            {new String[]{""}, "ॶ"},
            {new String[]{""}, "ॷ"},
            {new String[]{""}, "ॸ"},
            {new String[]{""}, "ॹ"},
            {new String[]{""}, "ॺ"},
            {new String[]{""}, "ॻ"},
            {new String[]{""}, "ॼ"},
            {new String[]{""}, "ॽ"},
            {new String[]{""}, "ॾ"},
            {new String[]{""}, "ॿ"}

    };

    /**
     * Reads the package stored under targetApppackage in the app's private preference file, or
     * null when nothing was stored. The sticker helpers use it only as a fallback and then call
     * startsWith on the result, so they need either a stored value here or active editor info.
     */
    public static String getTargetAppPackage(ContextWrapper contextWrapper) {
        SharedPreferences prefs = contextWrapper.getSharedPreferences("com.obdarel.eazytype.nepali_preferences", Context.MODE_PRIVATE);
        String appPackage = prefs.getString("targetApppackage", null);
        return appPackage;
    }

    /**
     * Returns {widthPixels, heightPixels} from the context's resource display metrics, so index 0
     * is width and index 1 is height, both in pixels; for example, 1080 by 2340 gives [1080,
     * 2340].
     */
    public static int[] getScreenSize(Context activity) {
        int[] size = new int[2];
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;
        return size;
    }

    /**
     * Stores a normalized flag: -1 is kept as -1 and any other value, such as 0 or 2, is written
     * as 1, so this method only ever stores -1 or 1. apply() updates the in-memory preferences at
     * once and writes to disk in the background.
     */
    public static void setInAppPurchaseState(Context activity, int state) {
        if (state == -1) {
            SharedPreferences prefs = activity.getSharedPreferences("com.obdarel.eazytype.nepali_preferences",
                    Context.MODE_PRIVATE);
            prefs.edit().putInt("inAppPurchaseState", -1).apply();

        } else {
            SharedPreferences prefs = activity.getSharedPreferences("com.obdarel.eazytype.nepali_preferences",
                    Context.MODE_PRIVATE);
            prefs.edit().putInt("inAppPurchaseState", 1).apply();
        }
    }

    /**
     * Defaults to -1 when the key was never written, so an unset state reads the same as an
     * explicit -1 stored by setInAppPurchaseState.
     */
    public static int getInAppPurchaseState(Context activity) {
        SharedPreferences prefs = activity.getSharedPreferences("com.obdarel.eazytype.nepali_preferences",
                Context.MODE_PRIVATE);
        int status = prefs.getInt("inAppPurchaseState", -1);
        return status;
    }

    /**
     * Same -1 / 1 normalization as setInAppPurchaseState, but under the separate key
     * inAppSubsPurchaseState in the same preference file.
     */
    public static void setInAppSubsPurchaseState(RemoveAdsActivity activity, int state) {
        if (state == -1) {
            SharedPreferences prefs = activity.getSharedPreferences("com.obdarel.eazytype.nepali_preferences",
                    Context.MODE_PRIVATE);
            prefs.edit().putInt("inAppSubsPurchaseState", -1).apply();

        } else {
            SharedPreferences prefs = activity.getSharedPreferences("com.obdarel.eazytype.nepali_preferences",
                    Context.MODE_PRIVATE);
            prefs.edit().putInt("inAppSubsPurchaseState", 1).apply();
        }
    }

    /**
     * Stores the id as given, with no range check, under current_keyboard_id in the same
     * preference file as the purchase flags.
     */
    public static void setCurrentKeyboardId(LatinIME activity, int currentKeyoardId) {
        SharedPreferences prefs = activity.getSharedPreferences("com.obdarel.eazytype.nepali_preferences",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("current_keyboard_id", currentKeyoardId).apply();
    }

    /**
     * Shows a banner inside a child of adContainer found by id, reusing one ad view cached in
     * appContext.consentManager across calls. A new view is built only when none is cached, a
     * network is connected and ConsentChecker.canRequestAds allows it. Otherwise the cached view
     * is reused if a network is connected; with no connection adView stays null and the inner view
     * is just emptied.
     */
    public static void loadBannerAd(Context context, ViewGroup adContainer) {
        // The cast requires the application object to be AppContext; any other Application class
        // makes this line throw ClassCastException.
        AppContext appContext = (AppContext) context.getApplicationContext();
        // Children are added to this inner view rather than to adContainer itself, which is only
        // made visible.
        ViewGroup mAdView = (ViewGroup) adContainer.findViewById(2131427463);

        // Stays null when there is no connection, or when the cached view is null on the reuse
        // path, which turns every ad step after removeAllViews into a no-op.
        x2.c_2 adView = null;
        NetworkInfo activeNetworkInfo;
        // The network lookup assigned inside this condition runs only when consentManager is null,
        // because && short-circuits; the else branch therefore repeats the lookup itself.
        if (appContext.consentManager == null
                && (activeNetworkInfo = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()
                && ConsentChecker.canRequestAds(appContext)) {
            // The view is built on the application context rather than the caller's context,
            // matching its storage in an application-wide field.
            Context adContext = appContext.getApplicationContext();
            adView = new x2.c_2(adContext);
            y_2.i(adContext, "Context cannot be null");
            // Cached before its size and unit id are set; later calls take the reuse branch and
            // get this same instance back instead of creating another.
            appContext.consentManager = adView;
            adView.setAdSize(w2.g_2.h);

            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        } else {
            NetworkInfo networkInfo = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                adView = appContext.consentManager;
            }
        }

        // Made visible even when adView is null, in which case the inner view is emptied below and
        // shows nothing.
        adContainer.setVisibility(View.VISIBLE);

        if (adView != null) {
            adView.setAdListener(new EmptyAdCallback());
        }

        // Cleared on every call, so after addView below the only child is the current ad view.
        mAdView.removeAllViews();

        if (adView != null) {
            // A reused view may still be attached from an earlier call, and addView throws
            // IllegalStateException for a child that already has a parent, so the view is detached
            // first. removeAllViews clears every child of that parent, not only the ad view.
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }

            // Wrap-content size with weight 1; the weight only takes effect if the inner view is a
            // LinearLayout, where the ad then takes the spare space along its orientation.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;

            mAdView.addView(adView, layoutParams);
            // A failure in this step is printed and ignored, so the request below is still built
            // and sent.
            try {
                adContainer.setVisibility(View.VISIBLE);
                appContext.consentManager.d();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            x2.a_2 adRequestConfig = new x2.a_2(6);
            x2.b_2 adRequest = new x2.b_2(adRequestConfig);
            y_2.d("#008 Must be called on the main UI thread.");
            v7.a(adView.getContext());
            // When both boolean flags read true, the request is handed to execute and the method
            // returns at once. Otherwise the final call below receives the request's field
            // directly on the current thread.
            if (((Boolean) W7.f.s()).booleanValue()) {
                r7 backgroundLoadFlag = v7.Sa;
                if (((Boolean) r_2.d.c.a(backgroundLoadFlag)).booleanValue()) {
                    G2.c_2.b.execute(new x2.e_2(adView, adRequest));
                    return;
                }
            }
            adView.y.b(adRequest.a);
        }
    }

    /**
     * Converts dp to pixels with the system display density and truncates toward zero: 16 dp at
     * density 2.0 gives 32, and 3 dp at density 1.5 gives 4.5, which becomes 4. It reads system
     * resources, so it needs no Context.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Replaces each character found in the second column of legacyFontMap with the Devanagari code
     * point from the first column, and leaves unmatched characters unchanged. The scan covers
     * exactly 128 rows, which matches the table's one row for each code point from U+0900 to
     * U+097F. That makes 128 comparisons per input character.
     */
    public static String fromLegacyFont(String inText) {
        // StringBuffer allows in-place replacement; the output has the same length as the input
        // because every replacement swaps one char for one char.
        StringBuffer text = new StringBuffer(inText);

        for (int i = 0; i < text.length(); i++) {
            // ch is read once before the inner scan, so a value written by setCharAt is not
            // compared again at the same position; if two rows shared a legacy character, the
            // later row would win.
            char ch = text.charAt(i);

            for (int j = 0; j < 128; j++) {
                char[] pair = legacyFontMap[j];
                if (ch == pair[1]) {
                    // Replace character
                    text.setCharAt(i, pair[0]);
                }
            }
        }

        return text.toString();
    }

    /**
     * Replaces each lowercase a to z with its mirror letter, so "hello" becomes "svool"; uppercase
     * letters, digits and all other characters pass through unchanged.
     */
    public static String toAtbash(String inText) {
        StringBuffer text = new StringBuffer(inText);

        for (int i = 0; i < text.length(); i++) {
            // Capturing ch before the 26-row scan is what keeps the swap from undoing itself: 'a'
            // becomes 'z' at row 0 and is not turned back when row 25 (z to a) is reached.
            char ch = text.charAt(i);

            for (int j = 0; j < 26; j++) {
                char[] pair = atbashTable[j];
                if (ch == pair[0]) {
                    // Replace character
                    text.setCharAt(i, pair[1]);
                }
            }
        }

        return text.toString();
    }

    /**
     * Looks up the second column and writes the first. With this symmetric table the result equals
     * toAtbash's, so "svool" gives "hello" and "hello" gives "svool".
     */
    public static String fromAtbash(String inText) {
        StringBuffer text = new StringBuffer(inText);

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);

            for (int j = 0; j < 26; j++) {
                char[] pair = atbashTable[j];
                if (ch == pair[1]) {
                    // Replace character
                    text.setCharAt(i, pair[0]);
                }
            }
        }

        return text.toString();
    }

    /**
     * Builds the ad sticker: decodes one bundled drawable, fits it into a transparent 512x512
     * square while keeping its aspect ratio, and writes it as sticker_picture_ad.webp or .png,
     * depending on the target package. It uses the same pipeline as saveResourceAsSticker but
     * without subsampling on decode. Its distinct file name keeps it apart from the regular
     * sticker_picture file.
     */
    public static File createAdStickerFile(ContextWrapper contextWrapper) throws IOException {
        // FileProvider.getUriForFile in the commit methods can only map files under a path the
        // provider serves, so stickers are written here. mkdirs just returns false when the
        // directory already exists.
        File shareFile = new File(contextWrapper.getFilesDir(), "shared");
        shareFile.mkdirs();

        // The active editor's package overrides the stored preference whenever the keyboard
        // instance and its editor info both exist.
        String targetAppPackage = getTargetAppPackage(contextWrapper);
        LatinIME latinIME = LatinIME.instance;
        if (latinIME != null) {
            EditorInfo editorInfo = latinIME.getCurrentInputEditorInfo();
            if (editorInfo != null) {
                targetAppPackage = editorInfo.packageName;
            }
        }
        // Appends to a log buffer shared across the app; each sticker helper adds its own lines,
        // so the buffer keeps growing with every call.
        StringBuffer sharedLog = AppContext.sharedLog;
        sharedLog.append("target package StickersUtilsForAd getStickerFileName() : "
                + targetAppPackage + "\n");

        String fileName;

        // Requires a non-null package: the preference fallback can be null, and startsWith would
        // then throw NullPointerException.
        if (targetAppPackage.startsWith("com.whatsapp")) {
            sharedLog.append("Sticker File Name : sticker_picture_ad.webp\n");
            fileName = "sticker_picture_ad.webp";
        } else {
            sharedLog.append("Sticker File Name : sticker_picture_ad.png\n");
            fileName = "sticker_picture_ad.png";
        }


        // The same path is used on every call and rewritten each time, so only the latest ad
        // sticker exists on disk.
        File stickerFile = new File(shareFile, fileName);
        try {
            if (!stickerFile.getCanonicalPath().contains(".webp")) {
                stickerFile.getCanonicalPath().contains("sticker_picture");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // createNewFile returns false for an existing file, and throws IOException, which this
        // method declares, when the parent directory is missing.
        if (!stickerFile.exists()) {
            stickerFile.createNewFile();
        }

        Resources resources = contextWrapper.getResources();

        // decodeResource returns null for a resource it cannot decode, in which case getWidth
        // below throws.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, 2131231508);

        // The ratio test picks the limiting side. For 1024x768, 1024/512 = 2.0 >= 768/512 = 1.5,
        // so width becomes 512 and height 0.5 * 768 = 384. A 300x600 image takes the else branch
        // and becomes 256x512. The long side always ends up at 512, so small images are scaled up
        // too.
        float originalWidth = bitmap.getWidth();
        float originalheight = bitmap.getHeight();
        int width = 512;
        int height = 512;
        if (originalWidth / width >= originalheight / height) {
            width = 512;
            height = (int) ((width / (float) bitmap.getWidth()) * bitmap.getHeight());
        } else {
            height = 512;
            width = (int) ((height / (float) bitmap.getHeight()) * bitmap.getWidth());
        }

        // Exactly the fitted size; the matrix below maps the whole source bitmap onto it.
        Bitmap scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Scaling is about the center. For 1024x768, the source is drawn at (256 - 512, 192 - 384)
        // = (-256, -192), and a scale of 0.5 around (256, 192) moves its corners to (0, 0) and
        // (512, 384). The result fills scaledBitmap exactly.
        float scaleX = width / (float) bitmap.getWidth();
        float scaleY = height / (float) bitmap.getHeight();
        float pivotX = width / 2f;
        float pivotY = height / 2f;

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(matrix);
        // FILTER_BITMAP_FLAG turns on bilinear filtering, so the resized pixels are smoothed
        // instead of sampled nearest-neighbour.
        canvas.drawBitmap(bitmap, pivotX - (bitmap.getWidth() / 2), pivotY - (bitmap.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));

        // Logs the sticker format for the target app
        getAdStickerCompressFormat(contextWrapper);


        // Centres the fitted image on a 512x512 square. For 512x384 the offsets are (0, 64); for
        // 512x383 the integer division gives 64 at the top and leaves 65 rows at the bottom.
        Bitmap emptyStickerBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        Canvas emptyStickerCanvas = new Canvas(emptyStickerBitmap);
        // Fills the square with the transparent colour, so the padding around the centred image
        // stays fully transparent in the written file.
        emptyStickerCanvas.drawColor(Color.TRANSPARENT);
        int paddingLeft = (512 - scaledBitmap.getWidth()) / 2;
        int paddingTop = (512 - scaledBitmap.getHeight()) / 2;
        emptyStickerCanvas.drawBitmap(scaledBitmap, paddingLeft, paddingTop, null);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(stickerFile);
            // Quality 100: PNG ignores the value, while for WEBP it selects the highest quality.
            // The format is looked up again here, so it follows the target package as it is at
            // this moment.
            emptyStickerBitmap.compress(getAdStickerCompressFormat(contextWrapper), 100, out);
        } catch (Exception e) {
            // Write errors are printed and swallowed, and the File is still returned, so a caller
            // cannot tell a failed write from a good one.
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }

        return stickerFile;
    }

    /**
     * Same fit-and-centre pipeline as createAdStickerFile, but it reads the icon's resId and
     * writes the regular sticker file. Decoding happens in two passes, bounds first, so a large
     * drawable can be subsampled before its pixels are loaded.
     */
    public static File saveResourceAsSticker(ContextThemeWrapper contextThemeWrapper, IconResource iconResource) throws IOException {
        File shareFile = new File(contextThemeWrapper.getFilesDir(), "shared");
        shareFile.mkdirs();

        // The name comes from getStickerFileName and the format at compress time from
        // getStickerCompressFormat. Each reads the target package separately, so the extension
        // matches the bytes only if the package does not change in between.
        File stickerFile = new File(shareFile, getStickerFileName(contextThemeWrapper));
        try {
            if (!stickerFile.getCanonicalPath().contains(".webp")) {
                stickerFile.getCanonicalPath().contains("sticker_picture");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // createNewFile leaves an existing file untouched; the FileOutputStream below truncates it
        // before the new image is written.
        if (!stickerFile.exists()) {
            stickerFile.createNewFile();
        }

        Resources resources = contextThemeWrapper.getResources();


        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; in this mode
        // the call returns null, and that result is ignored.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, iconResource.resId, options);

        int inSampleSize = 1;

        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        int requiredHeight = 500;
        int requiredWidth = 500;

        // Power-of-two subsampling that keeps both halved sides at or above 500. For 2000x1500 the
        // halves are 1000 and 750; both pass at factor 1, so it doubles to 2, then 750/2 = 375 <
        // 500 stops the loop, and the decode yields about 1000x750. An 800x600 image keeps factor
        // 1 because its halves, 400 and 300, are already under 500.
        if (imageHeight > requiredHeight || imageWidth > requiredWidth) {
            final int halfHeight = imageHeight / 2;
            final int halfWidth = imageWidth / 2;

            while ((halfHeight / inSampleSize) >= requiredHeight
                    && (halfWidth / inSampleSize) >= requiredWidth) {
                inSampleSize *= 2;
            }
        }

        // inJustDecodeBounds must be reset, or the second decode would again return only bounds
        // and a null bitmap.
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        // The subsampled size drives the fit below, so whatever the factor, the final long side is
        // still 512.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, iconResource.resId, options);


        float originalWidth = bitmap.getWidth();
        float originalheight = bitmap.getHeight();
        int width = 512;
        int height = 512;
        // Same fit rule as createAdStickerFile: a 1000x750 decode gives 1000/512 >= 750/512, so
        // the result is 512x384.
        if (originalWidth / width >= originalheight / height) {
            width = 512;
            height = (int) ((width / (float) bitmap.getWidth()) * bitmap.getHeight());
        } else {
            height = 512;
            width = (int) ((height / (float) bitmap.getHeight()) * bitmap.getWidth());
        }

        Bitmap scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        float scaleX = width / (float) bitmap.getWidth();
        float scaleY = height / (float) bitmap.getHeight();
        float pivotX = width / 2f;
        float pivotY = height / 2f;

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(matrix);
        // Same centre-pivot mapping as in createAdStickerFile: the source is offset by half its
        // size so that scaling around the pivot lands it at the origin.
        canvas.drawBitmap(bitmap, pivotX - (bitmap.getWidth() / 2), pivotY - (bitmap.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));

        // Logs the sticker format for the target app
        getStickerCompressFormat(contextThemeWrapper);


        // Centres the fitted image on a transparent 512x512 square; for 512x384 the offsets are
        // (0, 64).
        Bitmap emptyStickerBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        Canvas emptyStickerCanvas = new Canvas(emptyStickerBitmap);
        emptyStickerCanvas.drawColor(Color.TRANSPARENT);
        int paddingLeft = (512 - scaledBitmap.getWidth()) / 2;
        int paddingTop = (512 - scaledBitmap.getHeight()) / 2;
        emptyStickerCanvas.drawBitmap(scaledBitmap, paddingLeft, paddingTop, null);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(stickerFile);
            // Quality 100 with the format chosen for the current target package; PNG ignores the
            // quality value.
            emptyStickerBitmap.compress(getStickerCompressFormat(contextThemeWrapper), 100, out);
        } catch (Exception e) {
            // Errors are printed and swallowed, and the File is returned regardless of whether the
            // bitmap was written.
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }

        return stickerFile;
    }

    @SneakyThrows
    public static File renderTextSticker(LatinIME latinIME, String text) {
        File shareFile = new File(latinIME.getFilesDir(), "shared");
        shareFile.mkdirs();

        // Same file name as saveResourceAsSticker, so a text sticker and an image sticker share
        // one file on disk, and the later write replaces the earlier one.
        File stickerFile = new File(shareFile, getStickerFileName(latinIME));
        try {
            // Any exception thrown in this block, including one from getCanonicalPath, is caught
            // and ignored, so the method always continues to createNewFile.
            if (!stickerFile.getCanonicalPath().contains(getStickerFileExtension(latinIME)) && !stickerFile.getCanonicalPath().contains("sticker_picture")) {
                throw new RuntimeException("");
            }
        } catch (Exception e) {
        }

        // Called without an exists() check; createNewFile simply returns false when the file is
        // already there.
        stickerFile.createNewFile();

        // Inflated once, with a null parent, so it starts without layout params; every later call
        // reuses the same view object.
        if (LatinIME.stickerTextView == null) {
            LayoutInflater li = (LayoutInflater) latinIME
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LatinIME.stickerTextView = (MagicTextView) li.inflate(2131623983, null);
        }

        MagicTextView tv = LatinIME.stickerTextView;

        // The drawing cache is turned on around the draw and off afterwards; the image itself
        // comes from draw(canvas), not from the cache.
        tv.setDrawingCacheEnabled(true);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                512, 512);

        // Fixed 512x512 params, height and width, so the text wraps and lays out within the
        // sticker's square.
        tv.setLayoutParams(layoutParams);

        tv.setHeight(512);
        tv.setWidth(512);

        // \W+ splits on runs of characters outside [A-Za-z0-9_]. "hello" gives one word and a
        // single-line limit, while "hello world" gives two words and allows up to 200 lines.
        String[] words = text.split("\\W+");
        if (words != null && words.length == 1) {
            tv.setMaxLines(1);
        } else {
            tv.setMaxLines(200);
        }

        tv.setText(text);

        // 10 px padding on every side leaves 492x492 for the text inside the 512x512 bounds.
        tv.setPadding(10, 10, 10, 10);

        // Measured with UNSPECIFIED specs so the view computes its own size, then laid out at a
        // fixed 512x512 regardless of that measurement.
        tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        tv.layout(0, 0, 512, 512);

        // ARGB_8888 keeps an alpha channel, so any area the view leaves unpainted stays
        // transparent in the sticker.
        Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // layout is repeated with the same bounds; draw then paints the view's background and text
        // into the bitmap starting at the origin.
        tv.layout(0, 0, 512, 512);
        tv.draw(canvas);

        // mBitmap is the bitmap that gets compressed. Turning the drawing cache off again means
        // the shared view does not keep a cache between calls.
        Bitmap mBitmap = Bitmap.createBitmap(bitmap);
        tv.setDrawingCacheEnabled(false);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(stickerFile);
            // The format is looked up again from the target package, matching the extension chosen
            // when the file name was picked only if the package has not changed.
            mBitmap.compress(getStickerCompressFormat(latinIME), 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }

        return stickerFile;

    }

    /**
     * Commits the file into the focused editor as rich content through a content URI from
     * FileProvider. LatinIME.instance must be non-null, since it is dereferenced without a check.
     * With no editor info or package name the method returns without committing anything. The
     * boolean result of commitContent is not used.
     */
    public static void commitStickerFile(String inputContentInfoDescription, String mimeType, File stickerImageFile) {

        LatinIME latinIME = LatinIME.instance;
        final EditorInfo editorInfo = latinIME.getCurrentInputEditorInfo();
        if (editorInfo == null || editorInfo.packageName == null) {
            // No target editor to commit into
            return;
        }

        // getUriForFile throws IllegalArgumentException for a file outside the paths the provider
        // serves, which is why the writers place stickers under files/shared/.
        Uri contentUri = FileProvider.getUriForFile(LatinIME.instance, FILE_PROVIDER_AUTHORITY, stickerImageFile);

        int flag = 0;
        // Before API 25 (N_MR1), read access is granted to the editor's package directly with
        // grantUriPermission. From API 25 on, flag 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION,
        // and the grant travels with the commit itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // Grant permission at here
            String packageName = editorInfo.packageName;
            // A failed grant is logged and the commit is still attempted, so the editor may then
            // be unable to read the URI.
            try {
                latinIME.grantUriPermission(
                        packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Log.e(TAG, "grantUriPermission sucssess packageName=" + packageName + " contentUri=" + contentUri);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "grantUriPermission failed packageName=" + packageName + " contentUri=" + contentUri, e);
            }

        } else {
            flag = 1;
        }

        // The label is the caller's text, and the only MIME type is the one passed in.
        // getStickerMimeType returns the type that matches the compress format chosen for the same
        // target package.
        android.content.ClipDescription description = new android.content.ClipDescription(inputContentInfoDescription, new String[]{mimeType});
        // The null third argument means no link URI accompanies the content.
        InputContentInfoCompat mInputContent = new InputContentInfoCompat(contentUri, description, null);

        // Commits through the IME's current InputConnection held in inputLogic.connection; editor
        // info is fetched again here rather than reusing the checked local.
        InputConnectionCompat.commitContent(
                latinIME.inputLogic.connection.inputConnection, latinIME.getCurrentInputEditorInfo(),
                mInputContent, flag, null);
    }

    /**
     * Repeats commitStickerFile step for step, with the same early return, version check,
     * permission grant and commit, so calling it simply commits the same file again.
     */
    public static void commitStickerFileRetry(String inputContentInfoDescription, String mimeType, File stickerImageFile) {

        LatinIME latinIME = LatinIME.instance;
        final EditorInfo editorInfo = latinIME.getCurrentInputEditorInfo();
        if (editorInfo == null || editorInfo.packageName == null) {
            // No target editor to commit into
            return;
        }

        Uri contentUri = FileProvider.getUriForFile(LatinIME.instance, FILE_PROVIDER_AUTHORITY, stickerImageFile);

        int flag = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // Grant permission at here
            String packageName = editorInfo.packageName;
            try {
                latinIME.grantUriPermission(
                        packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Log.e(TAG, "grantUriPermission sucssess packageName=" + packageName + " contentUri=" + contentUri);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "grantUriPermission failed packageName=" + packageName + " contentUri=" + contentUri, e);
            }

        } else {
            flag = 1;
        }

        android.content.ClipDescription description = new android.content.ClipDescription(inputContentInfoDescription, new String[]{mimeType});
        InputContentInfoCompat mInputContent = new InputContentInfoCompat(contentUri, description, null);

        InputConnectionCompat.commitContent(
                latinIME.inputLogic.connection.inputConnection, latinIME.getCurrentInputEditorInfo(),
                mInputContent, flag, null);
    }

    /**
     * Returns the custom type from stickerMimeTypes for packages starting with the tested prefix,
     * and image/png for all others. Both the package and the choice are appended to
     * AppContext.sharedLog. It applies the same package rule as the name and format helpers.
     */
    public static String getStickerMimeType(ContextWrapper contextWrapper) {
        String targetAppPackage = getTargetAppPackage(contextWrapper);
        LatinIME latinIME = LatinIME.instance;
        if (latinIME != null) {
            EditorInfo editorInfo = latinIME.getCurrentInputEditorInfo();
            if (editorInfo != null) {
                targetAppPackage = editorInfo.packageName;
            }
        }
        StringBuffer sharedLog = AppContext.sharedLog;
        sharedLog.append("target package StickersUtils getMimeType() : "
                + targetAppPackage + "\n");

        String mimeType;

        if (targetAppPackage.startsWith("com.whatsapp")) {
            mimeType = "image/webp.wasticker";
            sharedLog.append("Sticker Mime Tpye : " + mimeType + "\n");
        } else {
            mimeType = "image/png";
            sharedLog.append("Sticker Mime Tpye : " + mimeType + "\n");
        }
        return mimeType;
    }

    /**
     * The decision is identical to getStickerMimeType; only the log label differs, which separates
     * ad-sticker lookups in the shared log.
     */
    public static String getAdStickerMimeType(ContextWrapper contextWrapper) {
        String targetAppPackage = getTargetAppPackage(contextWrapper);
        LatinIME latinIME = LatinIME.instance;
        if (latinIME != null) {
            EditorInfo editorInfo = latinIME.getCurrentInputEditorInfo();
            if (editorInfo != null) {
                targetAppPackage = editorInfo.packageName;
            }
        }
        StringBuffer sharedLog = AppContext.sharedLog;
        sharedLog.append("target package StickersUtilsForAd getMimeType() : "
                + targetAppPackage + "\n");

        String mimeType;

        if (targetAppPackage.startsWith("com.whatsapp")) {
            mimeType = "image/webp.wasticker";
            sharedLog.append("Sticker Mime Tpye : " + mimeType + "\n");
        } else {
            mimeType = "image/png";
            sharedLog.append("Sticker Mime Tpye : " + mimeType + "\n");
        }
        return mimeType;
    }

    /**
     * Chooses sticker_picture.webp or sticker_picture.png with the same prefix test as
     * getStickerCompressFormat, so the name's extension matches the bytes written while the target
     * package stays the same.
     */
    public static String getStickerFileName(ContextWrapper contextWrapper) {
        String targetAppPackage = getTargetAppPackage(contextWrapper);
        LatinIME latinIME = LatinIME.instance;
        if (latinIME != null) {
            EditorInfo editorInfo = latinIME.getCurrentInputEditorInfo();
            if (editorInfo != null) {
                targetAppPackage = editorInfo.packageName;
            }
        }
        StringBuffer sharedLog = AppContext.sharedLog;
        sharedLog.append("target package StickersUtils getStickerFileName() : "
                + targetAppPackage + "\n");

        String fileName;

        if (targetAppPackage.startsWith("com.whatsapp")) {
            fileName = "sticker_picture.webp";
            sharedLog.append("Sticker File Name : " + fileName + "\n");
        } else {
            fileName = "sticker_picture.png";
            sharedLog.append("Sticker File Name : " + fileName + "\n");
        }

        return fileName;
    }

    /**
     * The parameter is used only for the preference fallback; the override comes from
     * LatinIME.instance, which need not be the object passed in.
     */
    public static String getStickerFileExtension(LatinIME latinIME) {
        String targetAppPackage = getTargetAppPackage(latinIME);
        LatinIME latinIME1 = LatinIME.instance;
        if (latinIME1 != null) {
            EditorInfo editorInfo = latinIME1.getCurrentInputEditorInfo();
            if (editorInfo != null) {
                targetAppPackage = editorInfo.packageName;
            }
        }
        StringBuffer sharedLog = AppContext.sharedLog;
        sharedLog.append("target package StickersUtils getStickerFileExt() : "
                + targetAppPackage + "\n");

        String extension;

        // Includes the leading dot; renderTextSticker checks for this substring in the canonical
        // path.
        if (targetAppPackage.startsWith("com.whatsapp")) {
            extension = ".webp";
            sharedLog.append("Sticker Extension : " + extension + "\n");
        } else {
            extension = ".png";
            sharedLog.append("Sticker Extension : " + extension + "\n");
        }
        return extension;
    }

    /**
     * WEBP for packages with the tested prefix and PNG otherwise. The result is fed to
     * Bitmap.compress in saveResourceAsSticker and renderTextSticker. saveResourceAsSticker also
     * calls it once beforehand only for its log lines.
     */
    public static Bitmap.CompressFormat getStickerCompressFormat(ContextWrapper contextWrapper) {
        String targetAppPackage = getTargetAppPackage(contextWrapper);
        LatinIME latinIME = LatinIME.instance;
        if (latinIME != null) {
            EditorInfo editorInfo = latinIME.getCurrentInputEditorInfo();
            if (editorInfo != null) {
                targetAppPackage = editorInfo.packageName;
            }
        }
        StringBuffer sharedLog = AppContext.sharedLog;
        sharedLog.append("target package StickersUtils getBitmapCompressFormat() : "
                + targetAppPackage + "\n");

        Bitmap.CompressFormat mFormat;

        if (targetAppPackage.startsWith("com.whatsapp")) {
            mFormat = Bitmap.CompressFormat.WEBP;
            sharedLog.append("Sticker Format : WEBP\n");
        } else {
            mFormat = Bitmap.CompressFormat.PNG;
            sharedLog.append("Sticker Format : PNG\n");
        }
        return mFormat;
    }

    /**
     * Ad counterpart of getStickerCompressFormat with the same rule. createAdStickerFile calls it
     * twice: first only for the log lines, discarding the result, and then to choose the compress
     * format.
     */
    public static Bitmap.CompressFormat getAdStickerCompressFormat(ContextWrapper contextWrapper) {
        String targetAppPackage = getTargetAppPackage(contextWrapper);
        LatinIME latinIME = LatinIME.instance;
        if (latinIME != null) {
            EditorInfo editorInfo = latinIME.getCurrentInputEditorInfo();
            if (editorInfo != null) {
                targetAppPackage = editorInfo.packageName;
            }
        }
        StringBuffer sharedLog = AppContext.sharedLog;
        sharedLog.append("target package StickersUtilsForAd getBitmapCompressFormat() : "
                + targetAppPackage + "\n");

        Bitmap.CompressFormat mFormat;

        if (targetAppPackage.startsWith("com.whatsapp")) {
            mFormat = Bitmap.CompressFormat.WEBP;
            sharedLog.append("Sticker Format : WEBP\n");
        } else {
            mFormat = Bitmap.CompressFormat.PNG;
            sharedLog.append("Sticker Format : PNG\n");
        }
        return mFormat;
    }


}

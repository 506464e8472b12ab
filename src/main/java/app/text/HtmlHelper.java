package app.text;

import android.text.Html;
import android.text.Spanned;

/**
 * Html.fromHtml for API 24 and above, with the legacy mode the one-argument form used.
 */
public final class HtmlHelper {

    private HtmlHelper() {
    }

    public static Spanned fromHtmlCompat(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}

/*
 * Builds the styled link texts the about screen shows. Each getter passes one fixed HTML fragment,
 * a level-two heading followed by a blue-font anchor, to HtmlHelper.fromHtmlCompat and returns the
 * Spanned it produces. The getters share no state and can be called in any order.
 */
package texts;

import android.text.Spanned;

import app.text.HtmlHelper;

/**
 * The link texts of the About Panini Keypad screen for API 24 and above: the same HTML as the
 * screen's older-release branches, parsed in legacy mode.
 */
public final class AboutPaniniTexts {

    /**
     * Only static getters exist, so no instance is ever needed.
     */
    private AboutPaniniTexts() {
    }

    public static Spanned getEconomicTimesArticle() {
        // The two non-breaking spaces after the heading text keep a visible gap that ordinary
        // spaces would lose to HTML whitespace collapsing.
        return HtmlHelper.fromHtmlCompat("<h2>Economic Times:&nbsp;&nbsp;</h2><font color=\"blue\"  face=\"fantasy\">"
                + "<a href=\"https://economictimes.indiatimes.com/north/how-abhijit-bhattacharjee-founder-of-luna-ergonomics-developed-solutions-for-mobile-texting/articleshow/15041713.cms?from=mdr\" target=\"_blank\">"
                + " How Abhijit Bhattacharjee founder of Luna Ergonomics developed solutions for mobile texting</a></font>");
    }

    public static Spanned getEconomicTimesArticleTwo() {
        // Same layout as the article above, but without a font face on the link.
        return HtmlHelper.fromHtmlCompat("<h2>Economic Times :&nbsp;&nbsp;</h2><font color=\"blue\">"
                + "<a href=\"https://economictimes.indiatimes.com/tech/hardware/noida-start-up-panini-keypad-breaking-language-barriers-on-mobile-phones/articleshow/8911923.cms?from=mdr\" target=\"_blank\">"
                + "Noida start up Panini Keypad breaking language barriers on mobile phones</a></font>");
    }

    public static Spanned getWikipediaText() {
        // Unlike the article getters, whose link text is a headline, this link shows the address
        // itself.
        return HtmlHelper.fromHtmlCompat("<h2>Wikipedia.org : Panini Keypad&nbsp;&nbsp;</h2><font color=\"blue\"  face=\"fantasy\">"
                + "<a href=\"https://en.wikipedia.org/wiki/Panini_Keypad\" target=\"_blank\">"
                + "https://en.wikipedia.org/wiki/Panini_Keypad</a></font>");
    }

    public static Spanned getHowToTypeVideoText() {
        return HtmlHelper.fromHtmlCompat("<h2>Youtube: How to type&nbsp;&nbsp;</h2> <font color=\"blue\">"
                + "<a href=\"https://www.youtube.com/watch?v=75vdIfvBgC8\" target=\"_blank\">"
                + "https://www.youtube.com/watch?v=I87YEDw0StQ</a></font>");
    }

    public static Spanned getAbhijitVideoText() {
        // As with the reference link above, the visible link text repeats the address in href.
        return HtmlHelper.fromHtmlCompat("<h2>Youtube- Abhijit Bhattacharjee:&nbsp;&nbsp;</h2> <font color=\"blue\">"
                + "<a href=\"https://www.youtube.com/watch?v=l77OWFsjFuw\" target=\"_blank\">"
                + "https://www.youtube.com/watch?v=l77OWFsjFuw</a></font>");
    }

    public static Spanned getUserExperiencesVideoText() {
        // Same heading-then-link layout as the other video getters; the heading and the address
        // are the only parts that differ.
        return HtmlHelper.fromHtmlCompat("<h2>Youtube- Panini Keypad - User Experiences :&nbsp;&nbsp;</h2> <font color=\"blue\">"
                + "<a href=\"https://www.youtube.com/watch?v=eNqCPEYzfTE\" target=\"_blank\">"
                + "https://www.youtube.com/watch?v=eNqCPEYzfTE</a></font>");
    }
}

/*
 * The constructor fills templates with fixed layouts: one string per row, made of space-separated
 * key specs that KeyboardFactory parses into label, code and width. The string constants hold the
 * wide keys that several layouts share, each written with its code and weight. KeyboardFactory
 * creates one of these per factory and sets subtype from the current subtype.
 */
package app.keyboard.panel;

import android.util.SparseArray;

import ime.SubtypeInfo;

/**
 * What keyboards are built from: the editor's mode (0 text, 4 phone, 5 to 8 numbers and dates),
 * the subtype, and the layouts by element id. Ids without a layout of their own fall back to
 * layout 0 (English) or 9 (Nepali).
 */
public final class KeyboardParams {

    // Key codes of the layouts
    static final String SHIFT = "\u21e7:-1@1.5";
    /**
     * The number after '@' is the key's weight in its row. In the bottom row of layout 0 the
     * weights are 1.5 + 1 + 1 + 1 + 4 + 1 + 1 + 1.5 = 12, so space takes 4/12, a third of the
     * width.
     */
    static final String DELETE = "\u232b:-5@1.5";
    static final String ENTER = "\u21b5:10@1.5";
    static final String SPACE = "space:32@4";
    static final String EMOJI = "\u263a:-3";
    /**
     * This label is two chars but the code comes from the colon, so the key sends -7 and not its
     * code point.
     */
    static final String NEXT_IME = "\ud83c\udf10:-7";
    // Other codes: -2 symbols, -6 numbers, -8 more symbols, -9 maths, -11 English/Nepali,
    // -17 word keys, -24 and -25 the previous and next words

    public int mode;
    /**
     * When left null, KeyboardId falls back to the current subtype of LatinIME.instance.
     */
    public SubtypeInfo subtype;
    public boolean splitRequested;
    public boolean splitEnabled;
    /**
     * Keyed by the same element ids that KeyboardFactory caches built keyboards under.
     */
    public final SparseArray<KeyboardTemplate> templates = new SparseArray<>();

    public KeyboardParams() {
        // English letters, shifted letters, symbols, numbers
        templates.put(0, new KeyboardTemplate(true,
                "q w e r t y u i o p",
                "a s d f g h j k l",
                SHIFT + " z x c v b n m " + DELETE,
                "?123:-2@1.5 " + EMOJI + " " + NEXT_IME + " ,:44 " + SPACE + " .:46 \u0928\u0947:-11 " + ENTER));
        // Keys without an explicit code take their label's code point, so the capital keys send
        // codes different from layout 0's, for example 81 for Q where q sends 113.
        templates.put(1, new KeyboardTemplate(true,
                "Q W E R T Y U I O P",
                "A S D F G H J K L",
                SHIFT + " Z X C V B N M " + DELETE,
                "?123:-2@1.5 " + EMOJI + " " + NEXT_IME + " ,:44 " + SPACE + " .:46 \u0928\u0947:-11 " + ENTER));
        // In Java source "=\\<" is the three-char label =\< with code -6; the "@" and ":" keys
        // keep weight 1 and their own code points, because the '@' or ':' is at index 0.
        templates.put(3, new KeyboardTemplate(false,
                "1 2 3 4 5 6 7 8 9 0",
                "@ # $ % & - + ( ) /",
                "=\\<:-6@1.5 * \" ' : ; ! ? " + DELETE,
                "ABC:-2@1.5 " + EMOJI + " \u00ab\u00bb:-8 ,:44 " + SPACE + " .:46 " + ENTER));
        // "\\" is a single backslash key, sending its code point 92.
        templates.put(4, new KeyboardTemplate(false,
                "~ ` | \u2022 \u221a \u03c0 \u00f7 \u00d7 \u00b6 \u2206",
                "\u00a3 \u00a2 \u20ac \u00a5 ^ \u00b0 = { } \\",
                "?123:-6@1.5 \u00a9 \u00ae \u2122 \u2713 [ ] < > " + DELETE,
                "ABC:-2@1.5 " + EMOJI + " ,:44 " + SPACE + " .:46 \u2211:-9 " + ENTER));
        // Nepali: roman letters that compose a word, which the suggestions turn into Nepali
        templates.put(9, new KeyboardTemplate(true,
                "q w e r t y u i o p",
                "a s d f g h j k l",
                SHIFT + " z x c v b n m " + DELETE,
                "?\u0967\u0968\u0969:-2@1.5 " + EMOJI + " \u0915\u0916:-17 \u0964:2404 " + SPACE + " .:46 ABC:-11 " + ENTER));
        // Layout 9 in capitals, with the same bottom row.
        templates.put(13, new KeyboardTemplate(true,
                "Q W E R T Y U I O P",
                "A S D F G H J K L",
                SHIFT + " Z X C V B N M " + DELETE,
                "?\u0967\u0968\u0969:-2@1.5 " + EMOJI + " \u0915\u0916:-17 \u0964:2404 " + SPACE + " .:46 ABC:-11 " + ENTER));
        // The explicit 2404 equals the character's own code point (0x964), so it matches what
        // parseKey would give without a code. This layout has no -11 key.
        templates.put(15, new KeyboardTemplate(false,
                "\u0967 \u0968 \u0969 \u096a \u096b \u096c \u096d \u096e \u096f \u0966",
                "@ # \u0930\u0941 % & - + ( ) /",
                "=\\<:-6@1.5 * \" ' : ; ! ? " + DELETE,
                "\u0915\u0916:-2@1.5 " + EMOJI + " ,:44 " + SPACE + " \u0964:2404 " + ENTER));
        templates.put(16, new KeyboardTemplate(false,
                "1 2 3 4 5 6 7 8 9 0",
                "\u0965 \u0970 \u0901 \u0902 \u0903 \u093c \u093d = { }",
                "?123:-6@1.5 ~ | \u2022 [ ] < > " + DELETE,
                "\u0915\u0916:-2@1.5 " + EMOJI + " ,:44 " + SPACE + " \u0964:2404 " + ENTER));
        // More symbols and maths
        templates.put(17, new KeyboardTemplate(false,
                "\u2190 \u2191 \u2192 \u2193 \u2194 \u2605 \u2606 \u2660 \u2665 \u2666",
                "\u00ab \u00bb \u2018 \u2019 \u201c \u201d \u2026 \u00a7 \u00bf \u00a1",
                "=\\<:-8@1.5 \u00bd \u00bc \u00be \u2030 \u2032 \u2033 \u2116 " + DELETE,
                "ABC:-2@1.5 ,:44 " + SPACE + " .:46 " + ENTER));
        // The bottom row has no emoji key: weights 1.5 + 1 + 4 + 1 + 1.5 = 9.
        templates.put(18, new KeyboardTemplate(false,
                "\u2460 \u2461 \u2462 \u2463 \u2464 \u2465 \u2466 \u2467 \u2468 \u2469",
                "\u2022 \u25cb \u25cf \u25a1 \u25a0 \u25b3 \u25b2 \u2661 \u2662 \u2664",
                "=\\<:-8@1.5 \u2640 \u2642 \u266a \u266b \u2600 \u2601 \u2602 " + DELETE,
                "ABC:-2@1.5 ,:44 " + SPACE + " .:46 " + ENTER));
        // Rows hold five, five, six and six key weights, so the top keys are 0.2 wide and the
        // third-row keys 1/6. The bottom row ends with delete and has no enter key.
        templates.put(5, new KeyboardTemplate(false,
                "7 8 9 \u00f7 \u221a",
                "4 5 6 \u00d7 %",
                "1 2 3 - ( )",
                "ABC:-2@1.5 0 .:46 + = " + DELETE));
        // Phone, phone symbols, numbers
        templates.put(6, new KeyboardTemplate(false,
                "1 2 3 -",
                "4 5 6 +",
                "7 8 9 " + DELETE,
                "*#:-8 0 .:46 " + ENTER));
        // Here "space:32" has no weight, so space is as wide as the other keys, and "." without a
        // code still sends 46, its code point.
        templates.put(7, new KeyboardTemplate(false,
                "( ) N ,:44",
                "/ ; * #",
                "P W . " + DELETE,
                "123:-8 + space:32 " + ENTER));
        // Weights in the bottom row are 1 + 1 + 1 + 1.5 = 4.5, so enter takes a third of it.
        templates.put(8, new KeyboardTemplate(false,
                "1 2 3 -",
                "4 5 6 ,:44",
                "7 8 9 " + DELETE,
                "/ 0 .:46 " + ENTER));
        // Email and web addresses
        templates.put(11, new KeyboardTemplate(true,
                "q w e r t y u i o p",
                "a s d f g h j k l",
                SHIFT + " z x c v b n m " + DELETE,
                "?123:-2@1.5 @ _ " + SPACE + " .:46 .com " + ENTER));
        // Same as layout 11 except that "/ -" replaces "@ _". In both, ".com" has no code and is
        // typed as text.
        templates.put(12, new KeyboardTemplate(true,
                "q w e r t y u i o p",
                "a s d f g h j k l",
                SHIFT + " z x c v b n m " + DELETE,
                "?123:-2@1.5 / - " + SPACE + " .:46 .com " + ENTER));
        // Word keys: the first 30 keys show the suggested words, the others are fixed
        templates.put(19, new KeyboardTemplate(false,
                "\u0915 \u0916 \u0917 \u0918 \u0919 \u091a \u091b \u091c \u091d \u091e",
                "\u091f \u0920 \u0921 \u0922 \u0923 \u0924 \u0925 \u0926 \u0927 \u0928",
                "\u092a \u092b \u092c \u092d \u092e \u092f \u0930 \u0932 \u0935 \u0938",
                "\u25c0:-24 \u094d:2381 \u0950:2384 \u5350:21328 \ud83d\udc4d:128077 \ud83d\udc4c:128076 \u25b6:-25 " + DELETE,
                "ABC:-11@1.5 " + EMOJI + " abc:-17 ,:44 " + SPACE + " .:46 " + ENTER));
    }
}

/*
 * Supplies the keyboard's symbol strip: fixed string arrays of punctuation, digits, operators,
 * domain fragments and pictographs are each wrapped once into Suggestion objects held in matching
 * static lists. The static initializer fills those lists when the class loads, so every reader
 * sees them already populated and in array order. getSymbolList reads the current keyboard's
 * element id from LatinIME.keyboardPanel and hands back one of those shared lists, while
 * isTextMode tests the same id against a fixed set of values. hasInstallTimePassed separately
 * compares a timestamp kept in shared preferences with the current clock.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.inputmethod.latin.LatinIME;

import app.suggestion.Suggestion;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class SuggestionSource {

    /**
     * Fragments for typing web addresses; getSymbolList serves the matching entries when the
     * keyboard element id is 12.
     */
    public static final String[] domains = {
            // Web prefix and top-level domains
            "www.", ".com", ".in", ".org", ".net", ".info",

            // Dot
            ".",

            // Special characters for URL queries or parameters
            "?", "\"", "%", "=",

            // Digits
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0"
    };




   /**
    * The ten Devanagari digits come first, then currency, religious signs and pictographs; the
    * last two items are surrogate pairs, so each is one symbol made of two Java chars.
    */
   public static final String[] devanagariDigits = {"१", "२", "३", "४", "५", "६", "७", "८", "९", "०", "₹", "±", "§", "µ", "卍", "ॐ", "✞", "✡", "☬", "ੴ", "☪", "\uFDF2", "☀", "☂", "♫", "⚾", "⛅", "⛈", "✈", "✉", "✄", "✔", "✚", "❀", "❤", "☕", "\uD83C\uDF6D", "\uD83D\uDD25"};

    /**
     * Served for element ids 6, 8, 9 and 14 and whenever no keyboard is available; it mixes danda
     * marks, ASCII punctuation, Devanagari digits and symbols, and lists the double quote twice,
     * which yields two identical suggestions.
     */
    public static final String[] hindiPunctuation = {"।", "॥",".", "!", "?", "-", ",", "'", ":", ";", "@", "\"", "(", ")", "[", "]", "१", "२", "३", "४", "५", "६", "७", "८", "९", "०", "₹", "#", "_", "<", ">", "\"", "`", "$", "%", "^", "*", "+", "=", "卍", "ॐ", "✞", "✡", "☬", "ੴ", "☪", "\uFDF2", "☀", "☂", "♫", "⚾", "⛅", "⛈", "✈", "✉", "✄", "✔", "✚", "❀", "❤", "☕", "\uD83C\uDF6D", "\uD83D\uDD25" };

    /**
     * Arithmetic and bracket characters followed by the Devanagari digits; "$" appears twice and
     * both copies are kept.
     */
    public static final String[] operators = {
            "+", "-", "/", "*", "=", "%", "$", "₹", "×", "<", ">",
            "(", ")", "[", "]", "{", "}", "$", "|", "१", "२", "३", "४", "५", "६", "७", "८", "९", "०"
    };

    /**
     * Served for element id 5; repeated items such as the three "±" and two "≈" each become a
     * separate suggestion, because the static block copies arrays one to one without removing
     * duplicates.
     */
    public static final String[] mathSymbols = {


            "₹",
            "≠", "≈", ">", "<", "≥", "≤", "×", "±", "±", "±", "*", "÷", "/", "°",
            "π", "∞", "≈", "§", "µ", "☀", "☂", "♫",  "ॐ", "⚾", "⛅", "⛈", "✈", "✉", "✄", "✔", "✚", "❀", "❤", "☕", "\uD83C\uDF6D", "\uD83D\uDD25"

    };


    /**
     * Latin digits first, then ASCII punctuation; marks such as ":" and "@" recur, and every
     * occurrence is kept in latinPunctuationEntries.
     */
    public static final String[] latinPunctuation = {
            "1", "2", "3", "4", "5", "6", "7","8",
            "9", "0",".", "!", "?", "-", ",", "'", ":", ";", "@", "\"", "(", ")"
            ,"[", "]", "=", "$", "₹", ":", "<", ">", "(", ")"
            , "{", "}",  ":", "[", "]", "&", "@","^"
    };



    /**
     * Served for element ids 17 and 18: Devanagari digits and ASCII symbols, then math signs, then
     * religious and pictographic symbols.
     */
    public static final String[] extendedSymbols = {
            // Devanagari digits and ASCII symbols
            "१", "२", "३", "४", "५", "६", "७", "८", "९", "०", "=", "[", "]", "{", "}", "|", "^", "`", "\"", "<", ">",
            // Math symbols
            "₹",
            "≠", "≈", ">", "<", "≥", "≤", "×", "±", "±", "±", "*", "÷", "/", "°",
            "π", "∞", "≈", "§", "µ",
            // Religious symbols and pictographs
            "卍", "ॐ", "✞", "✡", "☬", "ੴ", "☪", "\uFDF2", "☀", "☂", "♫", "⚾", "⛅", "⛈", "✈", "✉", "✄", "✔", "✚", "❀", "❤", "☕", "\uD83C\uDF6D", "\uD83D\uDD25"


    };




    public static final String[] asciiSymbols ={
            "~", "@", "?", "!", ",",  "'", "@", "-", "#", "_", "<", ">",
            "\"", "`", "$", "%", "^", "*", "(", ")", "+", "=", "[", "]", ";"

    };


    /**
     * Used for element id 19, ending with the web domain fragments so addresses can be typed from
     * the same strip.
     */
    public static final String[] allSymbols = {
            // Hindi punctuation, Latin digits and punctuation
            "।", "॥", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", ".", "!", "?", "-", ",",
            // Devanagari digits
            "१", "२", "३", "४", "५", "६", "७", "८", "९", "०", ";",
            "+", "-", "/", "*", "=", "%", "$", "₹", "×", "<", ">", "(", ")", "[", "]", "{", "}", "~", "@",
            "'", "#", "_", "\"", "`", "^", "卍", "ॐ", "✞", "✡", "☬", "ੴ", "☪",
            "\uFDF2", "☀", "☂", "♫", "⚾", "⛅", "⛈", "✈", "✉", "✄", "✔", "✚", "❀", "❤", "☕", "\uD83C\uDF6D", "\uD83D\uDD25",
            "www.", ".com", ".in",  ".org", ".net", ".info"
    };






// Create ArrayList instances for each category
   public static final ArrayList<Suggestion> devanagariDigitEntries = new ArrayList<>();
    /**
     * Each list holds one Suggestion per item of the array of the same category, in array order;
     * the references are final but the contents are not, and getSymbolList returns these instances
     * directly.
     */
    public static final ArrayList<Suggestion> hindiPunctuationEntries = new ArrayList<>();
     public static final ArrayList<Suggestion> operatorEntries = new ArrayList<>();
    public static final ArrayList<Suggestion> mathSymbolEntries = new ArrayList<>();
    public static final ArrayList<Suggestion> extendedSymbolEntries = new ArrayList<>();
    public static final ArrayList<Suggestion> asciiSymbolEntries = new ArrayList<>();

    public static final ArrayList<Suggestion> domainEntries = new ArrayList<>();

    public static final ArrayList<Suggestion> emailSymbolEntries = new ArrayList<>();
    /**
     * Built from punctuationSymbols; the result for element ids 0 to 4 and for any id not matched
     * elsewhere.
     */
    public static final ArrayList<Suggestion> punctuationEntries = new ArrayList<>();
    public static final ArrayList<Suggestion> latinPunctuationEntries = new ArrayList<>();

    public static final ArrayList<Suggestion> allSymbolEntries = new ArrayList<>();


    private static final Locale ENGLISH_US = new Locale("en", "US"); // English US locale
    private static final Locale NEPALI_LOCALE = new Locale("ne"); // Nepali locale
    /**
     * Characters and domain endings common in email addresses, served through emailSymbolEntries
     * for element id 11.
     */
    public static final String[] emailSymbols = {
            // Common email symbols and domain extensions
            "@", ".com", ".in", ".co", ".net", ".org", ".info",

            // Special characters often used in email localparts
            "_", ".", "-",

            // Numbers
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0",

            // Other special symbols
            "+", "=", "#", "<", ">", "$", "%", "^", "*", "(", ")", "[", "]", "{", "}", ";"
    };
    /**
     * Same items as latinPunctuation but with punctuation before the digits, so the strip leads
     * with "." and "!" rather than "1".
     */
    public static final String[] punctuationSymbols = {
            // English punctuation and symbols (US locale)
            ".", "!", "?", "-", ",", "'", ":", ";", "@", "\"", "(", ")","[", "]", "1", "2", "3", "4", "5", "6", "7","8","9", "0", "=", "$", "₹", ":", "<", ">", "(", ")",  "{", "}",  ":",  "[", "]", "&", "@","^"

    };

    static {
        // Populate the ArrayList with suggestions from each category
        for (int i = 0; i < latinPunctuation.length; i++) {
            // Static initializers run in source order, so every array read here must be declared
            // above this block; an array declared below it would still be null when its loop ran
            // and class loading would fail.
            Suggestion suggestion = new Suggestion();
            // Only text is assigned; every other field of Suggestion keeps whatever its
            // constructor sets.
            suggestion.text = latinPunctuation[i];

            latinPunctuationEntries.add(suggestion);
        }
        for (int i = 0; i < allSymbols.length; i++) {
            Suggestion suggestion = new Suggestion();
            suggestion.text = allSymbols[i];

            allSymbolEntries.add(suggestion);
        }

        for (int i = 0; i < devanagariDigits.length; i++) {
            Suggestion suggestion = new Suggestion();
            suggestion.text = devanagariDigits[i];

            devanagariDigitEntries.add(suggestion);
        }
        for (int i = 0; i < hindiPunctuation.length; i++) {
            Suggestion suggestion = new Suggestion();
            suggestion.text = hindiPunctuation[i];

            hindiPunctuationEntries.add(suggestion);
        }

        for (int i = 0; i < operators.length; i++) {
            Suggestion suggestion = new Suggestion();

            suggestion.text = operators[i];


            operatorEntries.add(suggestion);
        }
        for (int i = 0; i < mathSymbols.length; i++) {
            Suggestion suggestion = new Suggestion();

            suggestion.text = mathSymbols[i];



            mathSymbolEntries.add(suggestion);
        }
        for (int i = 0; i < extendedSymbols.length; i++) {
            Suggestion suggestion = new Suggestion();

            suggestion.text = extendedSymbols[i];

            extendedSymbolEntries.add(suggestion);
        }
        for (int i = 0; i < asciiSymbols.length; i++) {
            Suggestion suggestion = new Suggestion();

            suggestion.text = asciiSymbols[i];


            asciiSymbolEntries.add(suggestion);
        }
        for (int i = 0; i < domains.length; i++) {
            Suggestion suggestion = new Suggestion();

            suggestion.text = domains[i];


            domainEntries.add(suggestion);
        }
        for (int i = 0; i < emailSymbols.length; i++) {
            Suggestion suggestion = new Suggestion();

            suggestion.text = emailSymbols[i];


           emailSymbolEntries.add(suggestion);
        }
        for (int i = 0; i < punctuationSymbols.length; i++) {
            Suggestion suggestion = new Suggestion();

            suggestion.text = punctuationSymbols[i];


            punctuationEntries.add(suggestion);
        }

        // Identifier list that is built but not used
        ArrayList<String> ids = new ArrayList<>();
        ids.add("00000000-0000-0000-0000-000000000001");
        ids.add("00000000-0000-0000-0000-000000000002");

    }



    // Returns the symbol suggestions for the current keyboard mode
    static public ArrayList<Suggestion> getSymbolList(){
        // Starts from the Hindi list so that a missing panel or keyboard still returns a non-null
        // list.
        ArrayList<Suggestion> list=hindiPunctuationEntries;

        if(LatinIME.keyboardPanel!= null){
            if (LatinIME.keyboardPanel.getKeyboard() != null) {

                // The first matching id wins; ids 6, 8, 9 and 14 reach the same Hindi list through
                // separate branches, and 17 and 18 both reach the extended list.
                if (LatinIME.keyboardPanel.getKeyboard().id.elementId == 12) {

                    list = domainEntries;
                }
                else if (LatinIME.keyboardPanel.getKeyboard().id.elementId == 11) {

                    list = emailSymbolEntries;
                }

                else if (LatinIME.keyboardPanel.getKeyboard().id.elementId == 0
                        || LatinIME.keyboardPanel.getKeyboard().id.elementId == 1
                        || LatinIME.keyboardPanel.getKeyboard().id.elementId == 4
                        || LatinIME.keyboardPanel.getKeyboard().id.elementId == 3
                        || LatinIME.keyboardPanel.getKeyboard().id.elementId == 2) {

                    list = punctuationEntries;
                }  else if (LatinIME.keyboardPanel.getKeyboard().id.elementId == 9
                        || LatinIME.keyboardPanel.getKeyboard().id.elementId == 14  ) {
                    list = hindiPunctuationEntries;
                }

                else if (LatinIME.keyboardPanel.getKeyboard().id.elementId == 19) {
                    list = allSymbolEntries;
                }
                else if (LatinIME.keyboardPanel.getKeyboard().id.elementId == 17) {
                    list = extendedSymbolEntries;
                }
                else if (LatinIME.keyboardPanel.getKeyboard().id.elementId == 5) {
                    list = mathSymbolEntries;
                }

                else if (LatinIME.keyboardPanel.getKeyboard().id.elementId == 8
                ) {
                    list = hindiPunctuationEntries;
                } else if (LatinIME.keyboardPanel.getKeyboard().id.elementId == 6
                ) {
                    list = hindiPunctuationEntries;
                }
                else if (LatinIME.keyboardPanel.getKeyboard().id.elementId == 18) {
                    list = extendedSymbolEntries;
                }

                else    {
                    // Any id not listed above, such as 7, 10, 13, 15 or 16, gets the Latin-style
                    // punctuation list.
                    list = punctuationEntries;
                }




            }
        }


      // The shared static list itself is returned, so a caller that adds or removes items changes
      // what every later call returns for that mode.
      return list;
    }




    /**
     * Returns true unless the check below is true or the stored time lies at least one whole day
     * ahead of the clock. toDays truncates toward zero, so a time stored 5 hours ahead gives
     * -18,000,000 ms, 0 days and true, while one 30 hours ahead gives -1 day and false. With no
     * stored value the default -1 makes the difference currentTime + 1, a large positive day
     * count, so the result is true.
     */
    public static boolean hasInstallTimePassed(Context context) {
        // When this check is true the method returns false before reading any stored time.
        if(android.support.v4.media.session.a_2.f(context)) return false;
        // Get SharedPreferences instance
        SharedPreferences prefs = context.getSharedPreferences("AdHandlerPref", Context.MODE_PRIVATE);

        // Retrieve the installation timestamp, defaulting to -1 if not set
        long installTime = prefs.getLong("app_install_time", -1L);

        // Get the current time
        long currentTime = System.currentTimeMillis();

        // Calculate the difference in days
        long differenceInDays = TimeUnit.MILLISECONDS.toDays(currentTime - installTime);
        // Check that the difference is not negative
        return differenceInDays >= 0;
    }

    /**
     * Unlike getSymbolList, LatinIME.keyboardPanel is dereferenced without a null check, so callers must only
     * use this while an IME instance exists. Mode 19 counts as text here although getSymbolList
     * gives it the full symbol list.
     */
    public static boolean isTextMode(){
        // Returns false when the keyboard or its id is null; otherwise ids 5, 11 and 12, which
        // getSymbolList maps to the math, email and domain lists, all give false.
        return LatinIME.keyboardPanel.getKeyboard()!=null && LatinIME.keyboardPanel.getKeyboard().id!=null && (
                LatinIME.keyboardPanel.getKeyboard().id.elementId == 0
                        || LatinIME.keyboardPanel.getKeyboard().id.elementId == 1
                        || LatinIME.keyboardPanel.getKeyboard().id.elementId == 4
                        || LatinIME.keyboardPanel.getKeyboard().id.elementId == 3
                        || LatinIME.keyboardPanel.getKeyboard().id.elementId == 2
                        || LatinIME.keyboardPanel.getKeyboard().id.elementId == 9
                || LatinIME.keyboardPanel.getKeyboard().id.elementId == 14
                || LatinIME.keyboardPanel.getKeyboard().id.elementId == 19

        );
    }

}

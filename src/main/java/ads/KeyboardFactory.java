/*
 * Builds keyboard suggestions for a typed romanized word from several sources: a vowel-stripped
 * key matched in a per-key asset file, the word index, length-banded asset word lists, the user
 * dictionary and, as a last resort, a rule-based transliteration into script marks. getSuggestions
 * drives the process and calls loadFromDataFile, which falls back to loadWordsByLength.
 * getSuggestions and loadFromDataFile share the static suggestions list, so getSuggestions must
 * run first to clear it. Errors while reading assets or the dictionary are printed and swallowed,
 * keeping whatever was gathered before them.
 */
package ads;

import com.android.inputmethod.latin.LatinIME;
import app.ads.StickerUtils;

import dictionary.WordIndex;
import filter.SuggestionFilter;
import app.suggestion.Suggestion;
import sorting.SuggestionComparator;
import transliteration.SchemeMarks;
import transliteration.TransliterationScheme;
import userdict.UserDictionaryProvider;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KeyboardFactory {

    /**
     * Shared result list: cleared at the start of getSuggestions, appended to by loadFromDataFile,
     * then replaced by a de-duplicated copy; because getSuggestions returns this field itself, the
     * list a caller receives is cleared by the next call.
     */
    public static ArrayList suggestions = new ArrayList();

    /**
     * Returns candidates for a word of at least two characters: the word index entries for the
     * lowercase word, or, when those number fewer than two, the matches from the first
     * length-banded asset file that has any. Each band line holds the Atbash-encoded word, a
     * legacy-font display form and a frequency.
     */
    public static ArrayList loadWordsByLength(LatinIME imekeyboard, String word) {
        ArrayList sugges = new ArrayList();
        if(word.length() > 1) {
            String lowerWord = word.toLowerCase();
            // The index is queried with the lowercase word, while asset lines are matched against
            // its Atbash form.
            String enc = StickerUtils.toAtbash(lowerWord);

            if (word.length() > 0 ) {
                sugges.addAll(WordIndex.lookup(lowerWord));
                if (sugges.size() < 2) {
                    char fst = word.charAt(0);
                    // Bands start at the typed length and rise, so longer completions are found
                    // when no word of the exact length matches; a 4-letter word tries bands 4
                    // through 13.
                    int sizebandid = word.length();
                    // Try each length band up to 13 until one of them yields matches
                    while (sizebandid < 14) {

                        // The asset name uses the first character as typed, e.g. 'k_5_words' for
                        // 'kamal'.
                        String voice = fst + "_" + sizebandid + "_words";
                        sizebandid += 1;
                        // Each band starts from an empty list, so the index results above are
                        // replaced, not extended, and if no band matches the method returns an
                        // empty list.
                        sugges = new ArrayList<>();
                        try {

                            InputStream is_fp = imekeyboard.getAssets().open("byLen/" + voice);

                            BufferedReader reader = new BufferedReader(new InputStreamReader(is_fp,
                                    StandardCharsets.UTF_8));
                            String line = reader.readLine();
                            while (line != null) {

                                // A prefix match on the encoded form yields completions as well as
                                // exact words.
                                if (line.startsWith(enc)) {
                                    String[] separated = line.split(" ");
                                    String dec = separated[0];
                                    String px = separated[1];
                                    int frequncy = Integer.parseInt(separated[2]);
                                    dec = StickerUtils.fromAtbash(dec);
                                    px = StickerUtils.fromLegacyFont(px);

                                    Suggestion suggestin = new Suggestion();
                                    suggestin.text = px;
                                    suggestin.frequency = frequncy;

                                    sugges.add(suggestin);
                                }


                                line = reader.readLine();
                            }
                            reader.close();

                        } catch (Exception ex) {
                            // A missing band file or a malformed line abandons only this band, and
                            // the loop moves on to the next one.
                            ex.printStackTrace();
                        }

                        if (sugges.size() > 0) {
                            break;
                        }


                    }
                }
            }
        }
        return sugges;
    }

    /**
     * Builds the ordered list for a typed word: data-file matches led by index or length-band
     * results, user dictionary words moved to the front, duplicates removed, a transliteration
     * added when at most one candidate remains, and the word as typed placed second, or alone if
     * nothing was found.
     */
    public static ArrayList getSuggestions(LatinIME imekeyboard, String word)
    {

        // The original casing is kept to rebuild the typed-word entry at the end.
        String oldword = word;

        word = word.toLowerCase();
        // Clearing here is what lets loadFromDataFile append into a fresh list; an empty word
        // returns the cleared list at once.
        suggestions.clear();
        if (word == null || word.length() == 0)
            return suggestions;

        String key = word;

        // enc becomes the data-file key, a consonant skeleton in which most 'a' letters are
        // dropped while chosen vowel clusters are kept; only the first 11 replacement pairs of the
        // index are applied.
        String enc = key;
        // Apply the index's base substitutions first
        String[][] replacements = WordIndex.replacements;
        for (int i = 0; i < 11; i++) {
            String[] pair = replacements[i];
            enc = enc.replace(pair[0], pair[1]);
        }

        // The two 'c' clusters are shielded with markers before same-sounding letters are folded
        // together (q and c to k, z to j, b and v to w).
        enc = enc.replace("cÊ", "¥");
        enc = enc.replace("cØ", "ƒ");
        enc = enc.replace("q", "k");
        enc = enc.replace("z", "j");
        enc = enc.replace("c", "k");

        enc = enc.replace("b", "w");
        enc = enc.replace("v", "w");
        // Vowel clusters are swapped for one-character markers, longest first, so 'aaai' is taken
        // whole before 'aai' or 'ai' can claim its letters; the markers hold no 'a' and so survive
        // the removal below.
        enc = enc.replace("aaai", "&@");
        enc = enc.replace("aaau", "&!");
        enc = enc.replace("aaao", "&#");

        enc = enc.replace("aaao", "&#");
        enc = enc.replace("oaa", "▰");
        enc = enc.replace("ooa", "▱");
        enc = enc.replace("aua", "▲");
        enc = enc.replace("aoa", "△");
        enc = enc.replace("oua", "▴");
        enc = enc.replace("owa", "▵");
        enc = enc.replace("aau", "&u");

        enc = enc.replace("aao", "&o");

        enc = enc.replace("aae", "&e");
        enc = enc.replace("aai", "&i");
        enc = enc.replace("aoo", "✵");
        enc = enc.replace("ai", "*");

        enc = enc.replace("ao", ".");
        enc = enc.replace("ow", "\u275B");
        enc = enc.replace("aa", "Œ");

        enc = enc.replace("ua", ";");
        enc = enc.replace("oa", "\u25BA");
        enc = enc.replace("au", ")");
        enc = enc.replace("ae", "(");

        // Example: 'amar' becomes ':mar' here, ':mr' after the removal, then 'amr' once ':' is
        // restored, while 'aadmi' was already shielded as 'Œdmi' and comes back unchanged.
        if (enc.startsWith("a") && !enc.startsWith("aa")) {
            // A leading single 'a' is kept as ':' so it survives the 'a' removal below
            StringBuffer mybuffer = new StringBuffer(enc);
            mybuffer.setCharAt(0, ':');
            enc = mybuffer.toString();
        }

        enc = enc.replace("ia", "_");
        enc = enc.replace("oa", "-");
        enc = enc.replace("ea", "+");
        enc = enc.replace("ua", "'");

        // Every remaining 'a' is dropped; if the base substitutions leave it alone, 'kamal'
        // becomes 'kml'.
        enc = enc.replace("a", "");
        // Markers are turned back into their clusters, so the key keeps the shielded vowels in
        // their original places.
        enc = enc.replace("✵", "aoo");
        enc = enc.replace("Œ", "aa");
        enc = enc.replace("¥", "cÊ");
        enc = enc.replace("ƒ", "cØ");
        enc = enc.replace("►", "oa");
        enc = enc.replace("\u25BB", "aw");
        enc = enc.replace("*", "ai");

        enc = enc.replace("(", "ae");
        enc = enc.replace(")", "au");
        enc = enc.replace(".", "ao");
        enc = enc.replace("&u", "aau");
        enc = enc.replace("&o", "aao");
        enc = enc.replace("&e", "aae");
        enc = enc.replace("&i", "aai");
        enc = enc.replace("▰", "oaa");
        enc = enc.replace("▱", "ooa");
        enc = enc.replace("▲", "aua");
        enc = enc.replace("△", "aoa");
        enc = enc.replace("▴", "oua");
        enc = enc.replace("▵", "owa");
        enc = enc.replace("&@", "aaai");
        enc = enc.replace("&!", "aaau");
        enc = enc.replace("&#", "aaao");
        enc = enc.replace(";", "ua");
        enc = enc.replace(":", "a");
        enc = enc.replace("_", "ia");
        enc = enc.replace("-", "oa");
        enc = enc.replace("+", "ea");
        enc = enc.replace("'", "ua");
        enc = enc.replace("❛", "ow");


        try {

            // The key selects the asset file and is the match prefix inside it; the lowercase word
            // drives the index and length-band lookups.
            loadFromDataFile(imekeyboard, WordIndex.fileNameFor(enc), enc, word);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        ArrayList userdict = new ArrayList();
        try
        {
            // A failing dictionary query leaves this list empty, and suggestions proceed without
            // user words.
            userdict = UserDictionaryProvider.getInstance(imekeyboard).queryWords(word);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }

        // User words go first; the de-duplication below keeps the first element the list's
        // contains check treats as equal, so a user word wins over a matching data-file entry.
        suggestions.addAll(0,userdict);
        ArrayList<Suggestion> newList = new ArrayList<Suggestion>();
        for (Suggestion element : (ArrayList<Suggestion>) suggestions) {
            if (!newList.contains(element)) {
                newList.add(element);
            }
        }
        suggestions = newList;



        // With one or no candidate, the input is transliterated into script marks and appended as
        // a fallback suggestion.
        if (  suggestions.size() <= 1) {
            String key_new = word.toLowerCase();

            String strSeparator = " ";
            // split by each word
            String[] arrayString = key_new.split(strSeparator);
            // result collects the transliterated words
            String result = "";

            TransliterationScheme ts = new TransliterationScheme();
            SchemeMarks scheme_marks_obj = new SchemeMarks();

            // Each space-separated word is converted on its own, and the pieces are rejoined with
            // single spaces.
            for (String word_new : arrayString)
            {
                // maxChars ends as the length of the longest key in any scheme class and bounds
                // the greedy match window.
                int maxChars = -1;
                HashMap<String, String[]> schemeClasses = ts.classes;

                for (Map.Entry<String, String[]> schemeClass : schemeClasses.entrySet())
                {
                    for (String key_mark : schemeClass.getValue())
                    {
                        if (key_mark.length() > maxChars)
                            maxChars = key_mark.length();
                    }
                }
                String word_mark = word_new;
                final int length = word_mark.length();
                StringBuilder target = new StringBuilder(length);
                // mapping sends each scheme key, and each alternate spelling from the reverse
                // index, to the mark at the same index in the marks class of the same name, so
                // each marks class must be at least as long as its scheme class.
                HashMap<String, String> mapping = new HashMap<String, String>();
                HashMap<String, String[]> marks = scheme_marks_obj.marks;
                HashMap<String, String[]> inverseSchemeMap = ts.getReverseIndex();

                for (Map.Entry<String, String[]> schemeClass : schemeClasses.entrySet())
                {
                    String[] marksMap = schemeClass.getValue();
                    String[] marksMap_marks = marks.get(schemeClass.getKey());

                    for (int j = 0; j < marksMap.length; j++)
                    {
                        String sourceChar = marksMap[j];
                        String targetChar = marksMap_marks[j];
                        mapping.put(sourceChar, targetChar);

                        // Add in alternate characters
                        String[] alternateSourceChars = inverseSchemeMap.get(sourceChar);
                        if (alternateSourceChars != null)
                        {
                            for (String alt : alternateSourceChars)
                            {
                                mapping.put(alt, targetChar);
                            }
                        }
                    }
                }
                // Handle vowels as a special case; vowel marks are offset by one from the vowels
                HashMap<String, String> mapping_ = new HashMap<String, String>();
                String[] vowelsmarks = schemeClasses.get("vowels");
                String[] marksMap_vowelmarks = marks.get("vowelMarks");
                HashMap<String, String[]> marksMap = ts.getReverseIndex();

                // Vowel j maps to vowel mark j-1, so the first vowel gets no mark entry.
                for (int j = 1; j < vowelsmarks.length; j++)
                {
                    String sourceChar = vowelsmarks[j];
                    String targetChar = marksMap_vowelmarks[j - 1];
                    mapping_.put(sourceChar, targetChar);
                    // Add in alternate characters
                    String[] alternateSourceChars = marksMap.get(sourceChar);
                    if (alternateSourceChars != null)
                    {
                        for (String alt : alternateSourceChars)
                        {
                            mapping_.put(alt, targetChar);
                        }
                    }
                }

                String buffer = "";
                boolean previousIsConsonant = false;

                // The loop keeps running after the input ends while the buffer still holds
                // characters, so the tail is flushed through the matcher.
                for (int i = 0; i < length || !buffer.isEmpty(); i++)
                {
                    if (i < length)
                    {
                        char c = word_mark.charAt(i);
                        // Characters accumulate until the buffer reaches maxChars; with a longest
                        // key of 3, the first two characters only fill the buffer and matching
                        // starts on the third.
                        int remaining = maxChars - buffer.length();
                        // Add the characters to the buffer to collect
                        if (remaining > 0 && i < length)
                        {
                            buffer += c;
                            if (remaining > 1)
                            {
                                continue;
                            }
                        }
                    }

                    for (int j = 0; j < maxChars; j++)
                    {
                        /*
                         * Try the longest match first, clamped to the buffer length.
                         */
                        int subLength = maxChars - j > buffer.length() ? buffer.length() : maxChars - j;
                        // Prefixes are tried from maxChars down to one character, clamped to the
                        // buffer length near the end of input.
                        String subBuffer = buffer.substring(0, subLength);
                        String result_mark = mapping.get(subBuffer);

                        if (result_mark != null)
                        {
                            // After a consonant, a vowel becomes its dependent mark, another
                            // consonant is joined with a virama, and 'a' adds nothing unless it is
                            // the last character left.
                            if (previousIsConsonant)
                            {
                                // Search in the vowelsmarks.
                                // If the mapping exists, we add else, we
                                // add the virama character
                                String allomorph = mapping_.get(subBuffer);
                                if (allomorph != null)
                                {
                                    // Pieces are prepended and the builder is reversed once the
                                    // word is done, which puts them back in input order.
                                    target.insert(0, allomorph);
                                }
                                else if ("a".equals(subBuffer))
                                {
                                    // We suppose that this 'a' is short
                                    if (buffer.length() == 1 && i >= length)
                                    {
                                        // Only a lone trailing 'a' at the end of input gets a
                                        // mark, taken from the vowel-mark entry for 'A'.
                                        target.insert(0, mapping_.get("A"));
                                    }
                                }
                                else
                                {
                                    // Add missing Virama
                                    target.insert(0, ((String[]) marks.get("virama"))[0]);
                                    // The virama was prepended first, so after the final reversal
                                    // the output reads previous consonant, virama, this consonant.
                                    target.insert(0, result_mark);
                                }
                            }
                            else
                            {
                                target.insert(0, result_mark);
                            }

                            List<String> consonantList = Arrays.asList((String[]) schemeClasses.get("consonants"));
                            // Only a match that is itself a consonant key keeps the conjunct
                            // state; any other match resets it.
                            if (consonantList.contains(subBuffer))
                            {
                                previousIsConsonant = true;
                            }
                            else
                            {
                                previousIsConsonant = false;
                            }
                            // Reduce the buffer by the size of the buffer
                            buffer = buffer.substring(subLength);
                            // Once any length matches, the single-character fallback below is
                            // skipped.
                            break;
                        }
                        else
                        {
                            // This occurs when no mapping is found
                            if (j == maxChars - 1)
                            {
                                // An unmapped character ends any consonant run
                                if (previousIsConsonant)
                                {
                                    previousIsConsonant = false;
                                }
                                // Add the subbuffer. In this case, it is almost always length = 1
                                target.insert(0, subBuffer);
                                // With no match at any length, the first character is copied
                                // unchanged and dropped from the buffer, so each step consumes at
                                // least one character.
                                buffer = buffer.substring(1);
                            }
                        }
                    }
                }

                // The reversal restores reading order; the trailing space after the last word is
                // trimmed below.
                result += target.reverse().toString()+ " ";

            }

            result = result.trim();

            Suggestion suggestin__ = new Suggestion();
            suggestin__.text = result;
            suggestions.add(suggestin__);

        }



        int len = oldword.length();

        // A capital first letter marks the word capitalized, and capitals in both of the first two
        // letters mark it all caps: 'Kamal' stays as is, 'KAmal' becomes 'KAMAL'.
        boolean isCapitalized = len > 0 ? Character.isUpperCase(oldword.charAt(0)) : false;
        boolean isUpperCase = word.length() > 1 ? Character.isUpperCase(oldword.charAt(1)) : false;
        StringBuilder capitalizedWrd = new StringBuilder(oldword);
        char firstChar;
        if (isCapitalized) {
            firstChar = Character.toUpperCase(oldword.charAt(0));
            capitalizedWrd.setCharAt(0,firstChar);
            oldword = capitalizedWrd.toString();

        }
        if (isCapitalized && isUpperCase) {
            oldword = oldword.toUpperCase();

        }
        if (  suggestions != null) {
            if (suggestions.size() >= 1) {
                Suggestion suggestin = new Suggestion();
                suggestin.text = oldword;
                // The typed word goes second, right after the best candidate, so the user can keep
                // what they typed.
                suggestions.add(1, suggestin);
            }
        }
        if (  suggestions != null) {
            // With no candidates at all, the typed word becomes the only suggestion.
            if (suggestions.size() == 0) {
                Suggestion suggestin = new Suggestion();
                suggestin.text = oldword;
                suggestions.add(suggestin);
            }
        }

        return suggestions;
    }

    /**
     * Appends the candidates from the asset file for the key to the shared list, then prepends
     * separately gathered index or word-list matches; word is the key used as the match prefix,
     * and voice is the lowercase typed word, also stored as each candidate's category and used for
     * the ending rule.
     */
    public static void loadFromDataFile(LatinIME imekeyboard , String file, String word, String voice) {
        ArrayList sugges = new ArrayList();
        if(voice.length() > 1) {
            String lowerVoice = voice.toLowerCase();
            String enc = StickerUtils.toAtbash(lowerVoice);

            if (voice.length() > 0 ) {
                sugges.addAll(WordIndex.lookup(lowerVoice));
                // Asset word lists are scanned only for words longer than two letters with no
                // index hit; the band is the typed length capped at 7, so 'kamal' reads
                // 'k_5_words' and any word of seven or more letters reads 'k_7_words'.
                if (voice.length() > 2) {

                    if (sugges.size() <= 0) {
                        try {
                            String fst = "";
                            if(voice.length() <= 6) {
                                fst = String.valueOf(voice.charAt(0));
                                fst = fst + "_" + voice.length()+"_words";

                            }
                            else if(voice.length() > 6) {
                                fst = String.valueOf(voice.charAt(0));
                                fst = fst + "_7_words";

                            }

                            InputStream is_fp = imekeyboard.getAssets().open("byLen/" + fst);

                            BufferedReader reader = new BufferedReader(new InputStreamReader(is_fp,
                                    StandardCharsets.UTF_8));
                            String line = reader.readLine();
                            while (line != null) {

                                if (line.startsWith(enc)) {
                                    String[] separated = line.split(" ");
                                    String dec = separated[0];
                                    String px = separated[1];
                                    int frequncy = Integer.parseInt(separated[2]);
                                    dec = StickerUtils.fromAtbash(dec);
                                    px = StickerUtils.fromLegacyFont(px);

                                    Suggestion suggestin = new Suggestion();
                                    suggestin.text = px;
                                    suggestin.frequency = frequncy;

                                    sugges.add(suggestin);
                                }


                                line = reader.readLine();
                                if (line == null) reader.close();
                            }   }


                        catch(Exception ex){
                            // A missing file or malformed line stops this scan and keeps the
                            // matches found so far.
                            ex.printStackTrace();

                        }


                    }
                }
            }
        }

        try {

            // Each line holds a header, then '|', then space-separated entries of text and
            // frequency joined by 'µ'; the scan ends at end of file or once the shared list holds
            // 20 entries.
            InputStream is = imekeyboard.getAssets().open("all_data_files/"+file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is,
                    StandardCharsets.UTF_8));

            do {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // A line matches when its first field starts with the key or a later
                // space-separated token does.
                boolean catFound = line.startsWith(word) || line.contains(" "+word);
                if (catFound) {
                    String[] parts = line.split("\\|");
                    String mpworld = parts[0];
                    String mpSugges = parts[1];
                    mpSugges = mpSugges.trim();
                    String[] list1 = mpSugges.split(" ");

                    ArrayList list1_marks = new ArrayList();

                    ArrayList list1_other = new ArrayList();

                    int i;
                    for (i = 0; i < list1.length; ++i) {

                        String dec;
                        String[] separated = list1[i].split("µ");
                        Suggestion suggestin = new Suggestion();
                        String aardah = separated[0];
                        StringBuffer mybuffer = new StringBuffer(aardah);
                        int z = 0;
                        // Each character is mapped from the legacy font back to Unicode through
                        // the 128-row table, second column to first; cg is re-read on every row,
                        // so a later row can remap a character an earlier row produced.
                        for (; z < mybuffer.length(); ++z) {
                            for (int x = 0; x < 128; ++x) {
                                char cg = mybuffer.charAt(z);
                                if (cg == StickerUtils.legacyFontMap[x][1]) {
                                    mybuffer.setCharAt(z, StickerUtils.legacyFontMap[x][0]);
                                }
                            }
                        }
                        dec = mybuffer.toString();
                        int frequncy = Integer.parseInt(separated[1]);
                        suggestin.text = dec;
                        suggestin.frequency = frequncy;
                        suggestin.category = voice;
                        // Entries ending in the vowel sign AA (U+093E), or in the letter AA
                        // (U+0906) when the typed word ends in 'a', are grouped apart so that a
                        // trailing 'a' prefers long-vowel endings.
                        if (((voice.endsWith("a")) && (suggestin.text.endsWith("\u0906"))) || (suggestin.text.endsWith("\u093e")))
                            list1_marks.add(suggestin);
                        else
                            list1_other.add(suggestin);
                    }

                    Collections.sort(list1_other, new SuggestionComparator(4));
                    Collections.sort(list1_marks, new SuggestionComparator(4));

                    // Both groups are sorted by the comparator in mode 4, and the long-vowel group
                    // leads only when the typed word ends in 'a'.
                    if ((voice.endsWith("a"))) {
                        suggestions.addAll(list1_marks);
                        suggestions.addAll(list1_other);

                    } else {
                        suggestions.addAll(list1_other);
                        suggestions.addAll(list1_marks);

                    }
                    list1_marks.clear();
                    list1_other.clear();

                    // The limit is checked only after a whole line is appended, so the list can
                    // pass 20 by up to one line's entries.
                    if (suggestions.size() >= 20) {
                        break;
                    }
                }
            } while (suggestions.size() < 20);
            reader.close();

        } catch(Exception e){
            e.printStackTrace();

        }
        // Length bands are tried only when the index and word list gave nothing and the data file
        // found at most two.
        if (sugges.size()==0 && suggestions.size()<=2) {
            try {
                sugges = loadWordsByLength(imekeyboard, voice);

            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }
        // These results are sorted in mode 5, filtered, and then placed ahead of the data-file
        // results.
        Collections.sort(sugges, new SuggestionComparator(5));
        sugges = SuggestionFilter.filter(sugges);
        suggestions.addAll(0,sugges);
    }
}

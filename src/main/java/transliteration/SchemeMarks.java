package transliteration;

import java.util.HashMap;

/**
 * The Devanagari side of TransliterationScheme: for each class the letter at the same position,
 * plus the vowel signs written after a consonant and the virama that joins two consonants.
 */
public class SchemeMarks {

    public HashMap<String, String[]> marks = new HashMap<>();

    public SchemeMarks() {
        marks.put("vowels", new String[]{"अ", "आ", "इ", "ई", "उ", "ऊ", "ए", "ऐ", "ओ", "औ"});
        // Offset by one from the vowels: the inherent 'a' has no sign
        marks.put("vowelMarks", new String[]{"ा", "ि", "ी", "ु", "ू", "े", "ै", "ो", "ौ"});
        marks.put("consonants", new String[]{
                "क", "ख", "ग", "घ", "च", "छ", "ज", "झ",
                "ट", "ठ", "ड", "ढ", "ण",
                "त", "थ", "द", "ध", "न",
                "प", "फ", "ब", "भ", "म",
                "य", "र", "ल", "व", "व", "श", "ष", "स", "ह"});
        marks.put("digits", new String[]{"०", "१", "२", "३", "४", "५", "६", "७", "८", "९"});
        marks.put("virama", new String[]{"्"});
    }
}

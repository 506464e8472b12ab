package spellcheck;

import java.util.ArrayList;

/**
 * The word being typed, one code point per letter key. A backspace code (negative) takes the last
 * code point back.
 */
public final class WordComposer {

    private static final WordComposer INSTANCE = new WordComposer();

    public final ArrayList<Integer> codePoints = new ArrayList<>();
    public final StringBuilder typedWord = new StringBuilder();
    public int count;
    public boolean composing;

    public static WordComposer getInstance() {
        return INSTANCE;
    }

    public boolean isComposing() {
        return composing;
    }

    public void addCodePoint(int codePoint) {
        if (codePoint < 0) {
            if (!codePoints.isEmpty()) codePoints.remove(codePoints.size() - 1);
        } else {
            codePoints.add(codePoint);
            typedWord.appendCodePoint(codePoint);
        }
        count = codePoints.size();
    }

    /** Rebuilds typedWord from the code points after an edit. */
    public void finishComposing() {
        typedWord.setLength(0);
        for (int codePoint : codePoints) typedWord.appendCodePoint(codePoint);
        count = codePoints.size();
    }

    public void reset() {
        codePoints.clear();
        typedWord.setLength(0);
        count = 0;
        composing = false;
    }
}

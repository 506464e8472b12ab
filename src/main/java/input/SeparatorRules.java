package input;

/** The punctuation rules of the input language, as the caps and revert logic reads them. */
public final class SeparatorRules {
    public boolean commaAware = true;
    public boolean quoteAware = true;
    // Sentence separators, sorted for binary search
    public char[] separators = {'!', '?', '\u0964'};
    public char exceptionChar = '\u00a1';
    public char periodChar = '.';
    // What a double space leaves before the cursor
    public String expectedText = ". ";
}

package sorting;

import app.suggestion.Suggestion;

import java.util.Comparator;

/**
 * Orders dictionary suggestions by frequency, highest first. The kind is the caller's sort id.
 */
public class SuggestionComparator implements Comparator<Suggestion> {

    public final int kind;

    public SuggestionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Suggestion a, Suggestion b) {
        return Integer.compare(b.frequency, a.frequency);
    }
}

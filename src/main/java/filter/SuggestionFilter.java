package filter;

import app.suggestion.Suggestion;

import java.util.ArrayList;
import java.util.List;

public class SuggestionFilter {

    /**
     * Drops entries with no text and repeats of a text already kept, so on a list sorted by
     * frequency the most frequent copy stays. The order is kept.
     */
    public static ArrayList<Suggestion> filter(List<Suggestion> suggestions) {
        ArrayList<Suggestion> kept = new ArrayList<>();
        for (Suggestion suggestion : suggestions) {
            if (suggestion.text != null && !suggestion.text.isEmpty() && !kept.contains(suggestion)) {
                kept.add(suggestion);
            }
        }
        return kept;
    }
}

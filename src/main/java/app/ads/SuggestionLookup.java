package app.ads;

import app.suggestion.Suggestion;

import java.util.ArrayList;

public abstract class SuggestionLookup {

    /**
     * Suggestions kept from an earlier lookup. The strip empties it when it shows its toolbar.
     */
    public static ArrayList<Suggestion> cachedResults = new ArrayList<>();
}

package app.suggestion;

/**
 * One entry of the suggestion strip: the text shown and committed, its frequency, the normalized
 * form used for grouping and the category it was found under. Two suggestions are equal when
 * their texts are equal, so lists can be deduplicated with contains().
 */
public class Suggestion {

    public String text;
    public int frequency;
    public String normalized;
    public String category;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Suggestion)) return false;
        String other = ((Suggestion) o).text;
        return text == null ? other == null : text.equals(other);
    }

    @Override
    public int hashCode() {
        return text == null ? 0 : text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}

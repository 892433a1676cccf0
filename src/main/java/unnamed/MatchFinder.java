package unnamed;

/**
 * Finds the next delimiter of a delimited split (PatternInput.matcher): the first match in text at
 * or after startIndex, as an AnalyticsSection pair (start, length), or null when there is none.
 */
public interface MatchFinder {
    AnalyticsSection find(String text, int startIndex);
}

package unnamed;

/**
 * Text to split by a delimiter search (Kotlin's DelimitedRangesSequence input): matcher finds
 * the next delimiter in text from an index, as a (start, length) pair; SourceIterable and
 * PatternMatchIterator list the ranges between the delimiters.
 */
public final class PatternInput {
    public final Object text;
    public final Object matcher;

    public PatternInput(Object text, Object matcher) {
        this.text = text;
        this.matcher = matcher;
    }
}

package unnamed;

/**
 * A progression of ints from first to last (inclusive) by step, as Kotlin's IntRange and
 * IntProgression: the same progression as {@link Progression}, under the name text searches and
 * index checks use.
 */
public class Span extends Progression {
    public Span(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    @Override
    public String toString() {
        return step == 1 ? first + ".." + last : super.toString();
    }
}

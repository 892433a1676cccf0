package unnamed;

import java.util.Comparator;

/** A Comparator that asks a two-argument function for the order of two items (its Integer result). */
public final class ComparatorAdapter implements Comparator {
    public final int kind;
    public final BiActionHandler compare;

    public ComparatorAdapter(int kind, BiActionHandler compare) {
        this.kind = kind;
        this.compare = compare;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((Number) compare.invoke(a, b)).intValue();
    }
}

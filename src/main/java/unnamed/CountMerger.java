package unnamed;

import java.util.function.BiFunction;

/** Merges two counts of one key into their sum (kind 1: Long counts). */
public final class CountMerger implements BiFunction {
    public final int kind;

    public CountMerger(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        return ((Number) first).longValue() + ((Number) second).longValue();
    }
}

package unnamed;

import java.util.function.ToIntFunction;

/**
 * Int key of a media variant for sorting: kind 0 its media position (minor), any other kind its
 * quality score (revision).
 */
public final class ItemIntExtractor implements ToIntFunction {
    public final int kind;

    public ItemIntExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(Object item) {
        CompositeKey key = (CompositeKey) item;
        return kind == 0 ? key.minor : key.revision;
    }
}

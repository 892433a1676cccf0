package unnamed;

import java.util.Map;

/**
 * Restore function of the saver of a lazy list's saveable-state holder (kind 16): turns the saved
 * map back into a CompositeSaveableHolder under the parent registry, joined with the live holder.
 */
public final class RestoreLambda implements Parser {
    public final int kind;
    public final ValueStore registry;
    public final SavedMapState holder;

    public RestoreLambda(int kind, ValueStore registry, SavedMapState holder) {
        this.kind = kind;
        this.registry = registry;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object restored) {
        return new CompositeSaveableHolder(this.registry, (Map) restored, this.holder);
    }
}

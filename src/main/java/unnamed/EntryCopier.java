package unnamed;

import java.util.Map;
import java.util.function.BiConsumer;

/** Copies each (key, value) it is given into target (kind 0). */
public final class EntryCopier implements BiConsumer {
    public final int kind;
    public final Map target;

    public EntryCopier(int kind, Map target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object key, Object value) {
        target.put(key, value);
    }
}

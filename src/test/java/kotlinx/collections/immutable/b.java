package kotlinx.collections.immutable;

import java.util.ArrayList;

/** X's immutable list (kotlinx.collections.immutable.b): keeps the Iterable it was built from, and its items. */
public class b extends ArrayList<Object> {
    public final Iterable source;

    public b(Iterable source) {
        this.source = source;
        source.forEach(this::add);
    }
}

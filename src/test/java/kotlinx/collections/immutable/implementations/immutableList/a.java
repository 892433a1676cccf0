package kotlinx.collections.immutable.implementations.immutableList;

import java.util.List;

import kotlinx.collections.immutable.b;

/** X's persistent list, the return type of x4.J and x4.B: an immutable list (b) of the items. */
public class a extends b {
    public a() {
        super(List.of());
    }

    public a(Iterable items) {
        super(items);
    }
}

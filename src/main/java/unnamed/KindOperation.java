package unnamed;

import java.util.ArrayList;

/**
 * A shared one-argument function chosen by kind. Kind 16: the value factory of a cache of lists
 * (a map's computeIfAbsent): a fresh empty list for any key.
 */
public final class KindOperation implements Parser {
    public final int kind;

    public KindOperation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object key) {
        return new ArrayList<>();
    }
}

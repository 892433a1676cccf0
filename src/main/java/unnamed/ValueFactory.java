package unnamed;

import java.time.ZoneId;
import java.util.function.Supplier;

/**
 * Initial values by kind: 2 gives the system's time zone (the zone local analytics dates are
 * counted in), 4 gives a zero nesting depth for a per-thread reentrancy guard.
 */
public final class ValueFactory implements Supplier {
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 2:
                return ZoneId.systemDefault();
            case 4:
                return 0;
            default:
                throw new IllegalStateException("no value of kind " + kind);
        }
    }
}

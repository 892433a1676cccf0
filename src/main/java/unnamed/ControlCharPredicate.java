/*
 * Tests code points for ISO control characters. Kinds 0 and 1 exempt line feed (10), so test(10)
 * is false there but true for other kinds, while test(9) is true for every kind.
 */
package unnamed;

import java.util.function.IntPredicate;

public final class ControlCharPredicate implements IntPredicate {
    public final int kind;
    public ControlCharPredicate(int i) {
        this.kind = i;
    }

    @Override
    public final boolean test(int i) {
        switch (this.kind) {
            case 0:
                return Character.isISOControl(i) && i != 10;
            case 1:
                return Character.isISOControl(i) && i != 10;
            default:
                return Character.isISOControl(i);
        }
    }
}

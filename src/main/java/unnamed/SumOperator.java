/*
 * Adds two boxed numbers: kind 0 sums Integers and any other kind sums Longs. Both wrap on
 * overflow, so Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
 */
package unnamed;

import java.util.function.BiFunction;

public final class SumOperator implements BiFunction {
    public final int kind;

    public SumOperator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                return Integer.valueOf(Integer.sum((Integer) obj, (Integer) obj2));
            }
            default: {
                return Long.valueOf(Long.sum((Long) obj, (Long) obj2));
            }
        }
    }
}

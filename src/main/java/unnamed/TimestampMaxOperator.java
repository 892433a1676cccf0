package unnamed;

import java.util.function.LongUnaryOperator;

/**
 * Next download id: the current time in milliseconds, or one past the previous id when the clock
 * has not moved past it, so ids stay unique and increasing.
 */
public final class TimestampMaxOperator implements LongUnaryOperator {
    @Override
    public final long applyAsLong(long previous) {
        return Math.max(System.currentTimeMillis(), previous + 1);
    }
}

package unnamed;

/** Numeric helpers for compiled code. */
public final class InternalUtils {
    private InternalUtils() {
    }

    /** The smallest int not below value. */
    public static int ceilToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round((float) Math.ceil(value));
    }

    /** The last element a progression from start towards end by step reaches. */
    public static int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        if (step < 0) {
            return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    /** Sets object argument index of the operation last pushed onto operations. */
    public static void setObjectArgument(OperationStack operations, int index, Object value) {
        InstructionArgs.setObject((InstructionSequence) operations, index, value);
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }
}

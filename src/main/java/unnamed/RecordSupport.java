package unnamed;

/** Helpers for generated toString and hashCode methods of value classes. */
public final class RecordSupport {
    private RecordSupport() {
    }

    /** Appends the class's simple name, then {@code suffix}. */
    public static void appendTypeName(Class type, StringBuilder builder, String suffix) {
        builder.append(type.getSimpleName());
        builder.append(suffix);
    }

    /** Folds a float into a running hash: {@code (acc + hash(value)) * multiplier}. */
    public static int hashFloat(float value, int acc, int multiplier) {
        return (acc + Float.hashCode(value)) * multiplier;
    }

    /** Folds an int into a running hash: {@code (acc + value) * multiplier}. */
    public static int hashInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}

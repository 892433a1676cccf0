package unnamed;

/**
 * Base of the build's record-like value classes, and the shared static helpers their generated code
 * calls: string building for toString and labels, and the step of the 31-multiplier hash folds.
 * A hash step adds the hash of one field to the running result and multiplies by the prime.
 */
public abstract class Format {

    private static final String[] LEVEL_NAMES = {"DEBUG", "INFO", "WARN", "ERROR"};

    // ---- hash steps: (acc + hash(value)) * prime ----

    public static int combine(long value, int acc, int prime) {
        return (acc + Long.hashCode(value)) * prime;
    }

    public static int combine(Object value, int acc, int prime) {
        return (acc + (value == null ? 0 : value.hashCode())) * prime;
    }

    public static int combine(int acc, int prime, boolean value) {
        return (acc + Boolean.hashCode(value)) * prime;
    }

    public static int combineHash(long value, int acc, int prime) {
        return combine(value, acc, prime);
    }

    public static int combineHash(int acc, int prime, boolean value) {
        return combine(acc, prime, value);
    }

    public static int combineLongHash(long value, int acc, int prime) {
        return combine(value, acc, prime);
    }

    public static int combineString(String value, int acc, int prime) {
        return combine(value, acc, prime);
    }

    public static int combineBoolean(int acc, int prime, boolean value) {
        return combine(acc, prime, value);
    }

    public static int hashCombine(int acc, int prime, boolean value) {
        return combine(acc, prime, value);
    }

    public static int b(int acc, int prime, boolean value) {
        return combine(acc, prime, value);
    }

    public static int mixHash(long value, int acc, int prime) {
        return combine(value, acc, prime);
    }

    public static int mixHash(Object value, int acc, int prime) {
        return combine(value, acc, prime);
    }

    public static int mixLong(long value, int acc, int prime) {
        return combine(value, acc, prime);
    }

    public static int mixLongHash(long value, int acc, int prime) {
        return combine(value, acc, prime);
    }

    public static int hashLong(long value, int acc, int prime) {
        return combine(value, acc, prime);
    }

    public static int mixObject(Object value, int acc, int prime) {
        return combine(value, acc, prime);
    }

    public static int hashString(String value, int acc, int prime) {
        return combine(value, acc, prime);
    }

    public static int hashNullable(Object value, int acc, int prime) {
        return combine(value, acc, prime);
    }

    public static int hashField(Object value, int acc, int prime) {
        return combine(value, acc, prime);
    }

    public static int mixBoolean(int acc, int prime, boolean value) {
        return combine(acc, prime, value);
    }

    public static int mixBooleanHash(int acc, int prime, boolean value) {
        return combine(acc, prime, value);
    }

    // ---- strings ----

    /** prefix followed by value. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** prefix, value, suffix: the shape of a one-field toString. */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** The three parts in order. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String append(String prefix, int value) {
        return prefix + value;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static String joinLabel(String first, String separator, String second) {
        return first + separator + second;
    }

    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String withAffixes(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String countLabel(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String describe(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** first label, a, middle label, b, last label. */
    public static String formatPair(int a, int b, String first, String middle, String last) {
        return appendPair(a, b, first, middle, last).toString();
    }

    public static String formatTwoCounts(int a, int b, String first, String middle, String last) {
        return appendPair(a, b, first, middle, last).toString();
    }

    /** A builder holding first label, a, middle label, b, last label; callers append the rest. */
    public static StringBuilder appendPair(int a, int b, String first, String middle, String last) {
        StringBuilder sb = new StringBuilder();
        sb.append(first).append(a).append(middle).append(b).append(last);
        return sb;
    }

    public static StringBuilder formatRange(int a, int b, String first, String middle, String last) {
        return appendPair(a, b, first, middle, last);
    }

    public static StringBuilder buildSummary(int a, int b, String first, String middle, String last) {
        return appendPair(a, b, first, middle, last);
    }

    public static StringBuilder buildTwoCounts(int a, int b, String first, String middle, String last) {
        return appendPair(a, b, first, middle, last);
    }

    // ---- log levels: 1 DEBUG, 2 INFO, 3 WARN, 4 ERROR ----

    /** The level number of a name; throws IllegalArgumentException for an unknown name. */
    public static int parseLevel(String name) {
        if (!name.isEmpty() && name.chars().allMatch(Character::isDigit)) {
            return Integer.parseInt(name);
        }
        for (int i = 0; i < LEVEL_NAMES.length; i++) {
            if (LEVEL_NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No log level " + name);
    }

    public static String levelName(int level) {
        return level >= 1 && level <= LEVEL_NAMES.length ? LEVEL_NAMES[level - 1] : String.valueOf(level);
    }

    /** Closes the resource. */
    public static void m(AutoCloseable resource) throws Exception {
        resource.close();
    }
}

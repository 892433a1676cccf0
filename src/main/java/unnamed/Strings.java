package unnamed;

/** String building helpers for labels and toString. */
public final class Strings {
    private Strings() {
    }

    /** A builder holding the five parts in order; callers append the rest. */
    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a).append(b).append(c).append(d).append(e);
        return sb;
    }

    /** The three parts in order. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}

package unnamed;

/** String concatenation helper. */
public final class Concat {
    private Concat() {
    }

    public static String three(String a, String b, String c) {
        return a + b + c;
    }
}

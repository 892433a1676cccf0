package unnamed;

/** Hyphenation values of a paragraph style: a unset, b none, c automatic. */
public final class Hyphens {
    public static final int a = 0;
    public static final int b = 1;
    public static final int c = 2;

    private Hyphens() {
    }
}

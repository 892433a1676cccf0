package unnamed;

/** Defaults of vector image parts: the default fill type (0, non-zero winding) and the empty clip path. */
public final class VectorConstants {
    public static final int defaultValue = 0;
    public static final java.util.List EMPTY_PATH = java.util.Collections.emptyList();

    private VectorConstants() {
    }
}

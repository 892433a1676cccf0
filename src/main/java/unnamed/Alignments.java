package unnamed;

import java.util.Collections;
import java.util.Map;

/** Shared layout values: the empty alignment-line map of a layout result, and the centre alignment. */
public final class Alignments {
    public static final Map EMPTY = Collections.emptyMap();
    public static final Map DEFAULT = EMPTY;
    public static final BiasAlignment CENTER = LayoutConstants.center;

    private Alignments() {
    }
}

package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/** Layout helpers: the empty alignment lines, a scroll-constraint check, equality, and the box container. */
public final class Layouts {
    public static final Map EMPTY_LINES = Collections.emptyMap();

    private Layouts() {
    }

    /** Fails when a scrollable layout is measured with an unbounded size along its scroll axis. */
    public static void checkScrollConstraints(long constraints, Object orientation) {
        boolean vertical = String.valueOf(orientation).contains("Vertical");
        if (vertical ? ConstraintMath.maxHeight(constraints) == ConstraintMath.Infinity
                : ConstraintMath.maxWidth(constraints) == ConstraintMath.Infinity) {
            String axis = vertical ? "Vertically" : "Horizontally";
            String size = vertical ? "height" : "width";
            throw new IllegalStateException(axis + " scrollable component was measured with an infinity maximum " + size
                    + " constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and "
                    + "Column(Modifier.verticalScroll()).");
        }
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** A box with the modifier whose children are emitted by content(composer, 0). */
    public static void container(Modifier modifier, Object content, Composer composer, int changed) {
        LayoutPlacer.emit(modifier == null ? EmptyModifier.INSTANCE : modifier, LayoutPlacer.measurePolicy(LayoutConstants.topStart, false),
                () -> Composer.invokeLambda(content, composer, 0), composer);
    }

    /**
     * A row: children from content (a RowScope lambda) placed side by side by the horizontal
     * arrangement and aligned vertically by verticalAlignment (top when null).
     */
    public static void row(Modifier modifier, Object horizontalArrangement, Object verticalAlignment, Object unusedArrangement, int maxItems, int maxLines, Object content, Composer composer, int changed, int defaults) {
        Object arrangement = horizontalArrangement != null ? horizontalArrangement : new SpacedAlignedArrangement(0.0F, null);
        RowMeasurePolicy policy = RowPolicies.rowPolicy(arrangement, verticalAlignment, composer, 0);
        LayoutPlacer.emit(modifier == null ? EmptyModifier.INSTANCE : modifier, policy,
                () -> Composer.invokeLambda(content, ComposeContext.INSTANCE, composer, 6), composer);
    }
}

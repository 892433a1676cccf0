package unnamed;

/**
 * Box layouts: the box measure policies, and place(), which emits a childless layout node (a box
 * or spacer) with the given modifier into the composition. Node properties are written with the
 * shared setters of LayoutConstants (measure policy, composition locals, modifier).
 */
public final class LayoutPlacer {
    /** The policy of a childless box: it takes the minimum size of its constraints. */
    public static final BoxPolicy EMPTY_BOX = new BoxPolicy(null, false);

    private LayoutPlacer() {
    }

    /** Emits a childless layout node with the modifier. */
    public static void place(Modifier modifier, Composer composer, int changed) {
        emit(modifier, EMPTY_BOX, null, composer);
    }

    /**
     * Emits a layout node with the modifier and measure policy; children, when given, runs between
     * the node's start and end to emit its children.
     */
    public static void emit(Modifier modifier, MeasurePolicy policy, Runnable children, Composer composer) {
        composer.startReplaceGroup(-72882467);
        Modifier materialized = HostWriter.resolveComposableWithGroup(composer, modifier);
        Object locals = composer.currentCompositionLocalMap();
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(Key.FACTORY);
        } else {
            composer.useNode();
        }
        composer.apply(policy, LayoutConstants.startAlignment);
        composer.apply(locals, LayoutConstants.spaceEvenlyPolicy);
        composer.apply(materialized, LayoutConstants.spaceAroundPolicy);
        if (children != null) {
            children.run();
        }
        composer.endNode();
        composer.endReplaceGroup();
    }

    /**
     * Places one child of a box of the given size: by the child's own alignment when its parent
     * data is one, else by the box's alignment.
     */
    public static void placeChild(PlaceableNode scope, SizedLayoutNode placeable, Measurable measurable,
            LayoutDirection direction, int boxWidth, int boxHeight, Object alignment) {
        Object parentData = measurable.getParentData();
        Object childAlignment = parentData instanceof BiasAlignment ? parentData : alignment;
        long offset = BoxPolicy.align(childAlignment, placeable.centerX, placeable.centerY, boxWidth, boxHeight, direction);
        PlaceableNode.placeAtOffset(scope, placeable, (int) (offset >> 32), (int) offset);
    }

    /** Same as placeChild: places the only child of a box. */
    public static void place(PlaceableNode scope, SizedLayoutNode placeable, Measurable measurable,
            LayoutDirection direction, int boxWidth, int boxHeight, Object alignment) {
        placeChild(scope, placeable, measurable, direction, boxWidth, boxHeight, alignment);
    }

    /** The box policy for the alignment. */
    public static BoxPolicy measurePolicy(Object alignment, boolean propagateMinConstraints) {
        return new BoxPolicy(alignment, propagateMinConstraints);
    }

    /** Same as measurePolicy. */
    public static BoxPolicy measure(Object alignment, boolean propagateMinConstraints) {
        return measurePolicy(alignment, propagateMinConstraints);
    }

    /** Same as measurePolicy. */
    public static BoxPolicy boxPolicy(Object alignment, boolean propagateMinConstraints) {
        return measurePolicy(alignment, propagateMinConstraints);
    }
}

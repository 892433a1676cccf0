package unnamed;

/**
 * Box layouts: the box measure policies, and place(), which emits a childless layout node (a box
 * or spacer) with the given modifier into the composition.
 */
public final class LayoutPlacer {
    /** The policy of a childless box: it takes the minimum size of its constraints. */
    public static final BoxPolicy EMPTY_BOX = new BoxPolicy(null, false);

    private LayoutPlacer() {
    }

    /** Sets the measure policy of the current node. */
    public static final class SetMeasurePolicy {
        public Object invoke(Object node, Object policy) {
            ((Key) node).setMeasurePolicy((MeasurePolicy) policy);
            return null;
        }
    }

    /** Sets the modifier of the current node. */
    public static final class SetModifier {
        public Object invoke(Object node, Object modifier) {
            ((Key) node).setModifier((Modifier) modifier);
            return null;
        }
    }

    /** Sets the composition locals of the current node. */
    public static final class SetLocals {
        public Object invoke(Object node, Object locals) {
            ((Key) node).stateHolder = locals;
            return null;
        }
    }

    private static final SetMeasurePolicy SET_MEASURE_POLICY = new SetMeasurePolicy();
    private static final SetModifier SET_MODIFIER = new SetModifier();
    private static final SetLocals SET_LOCALS = new SetLocals();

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
        composer.apply(policy, SET_MEASURE_POLICY);
        composer.apply(locals, SET_LOCALS);
        composer.apply(materialized, SET_MODIFIER);
        if (children != null) {
            children.run();
        }
        composer.endNode();
        composer.endReplaceGroup();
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

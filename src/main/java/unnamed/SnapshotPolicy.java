package unnamed;

/**
 * The setters a composition uses to write a layout node's properties (as the Updater's blocks) and
 * two default alignments. The setters are the shared ones of LayoutConstants: the measure policy,
 * the composition locals, the compound key hash and the modifier.
 */
public final class SnapshotPolicy {
    public static final FunctionDispatcher startAlignment = LayoutConstants.startAlignment;
    public static final FunctionDispatcher measurePolicySetter = startAlignment;
    public static final FunctionDispatcher spaceEvenlyPolicy = LayoutConstants.spaceEvenlyPolicy;
    public static final FunctionDispatcher localMapSetter = spaceEvenlyPolicy;
    public static final FunctionDispatcher endAlignment = LayoutConstants.endAlignment;
    public static final FunctionDispatcher keyHashSetter = endAlignment;
    public static final FunctionDispatcher spaceAroundPolicy = LayoutConstants.spaceAroundPolicy;
    public static final FunctionDispatcher modifierSetter = spaceAroundPolicy;
    /** Children placed at the top start. */
    public static final BiasAlignment defaultAlignment = LayoutConstants.topStart;
    /** Children aligned to the end. */
    public static final HorizontalBias horizontalEndFixed = LayoutConstants.horizontalEndFixed;
    /** The visual transformation that shows text as it is. */
    public static final KeyPolicy defaultKeyPolicy = LayoutConstants.defaultKeyPolicy;

    private SnapshotPolicy() {
    }
}

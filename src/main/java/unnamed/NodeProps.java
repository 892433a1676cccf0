package unnamed;

/**
 * What a composition applies to the layout nodes it emits (the setters) and the default start
 * alignments of columns and boxes.
 */
public final class NodeProps {
    public static final UiDefaults.Setter SET_MEASURE_POLICY = UiDefaults.SET_MEASURE_POLICY;
    public static final UiDefaults.Setter SET_LOCALS = UiDefaults.SET_LOCAL_MAP;
    public static final UiDefaults.Setter SET_MODIFIER = UiDefaults.SET_MODIFIER;
    public static final UiDefaults.Setter SET_KEY_HASH = UiDefaults.SET_KEY_HASH;
    public static final HorizontalBias START = LayoutConstants.horizontalStartBias;
    public static final BiasAlignment TOP_START = LayoutConstants.topStart;

    private NodeProps() {
    }
}

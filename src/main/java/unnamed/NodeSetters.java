package unnamed;

/** The setters a composition applies to the layout node it emits. */
public final class NodeSetters {
    public static final UiDefaults.Setter SET_POLICY = UiDefaults.SET_MEASURE_POLICY;
    public static final UiDefaults.Setter SET_LOCALS = UiDefaults.SET_LOCAL_MAP;
    public static final UiDefaults.Setter SET_MODIFIER = UiDefaults.SET_MODIFIER;
    public static final UiDefaults.Setter SET_KEY_HASH = UiDefaults.SET_KEY_HASH;

    private NodeSetters() {
    }
}

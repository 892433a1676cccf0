package unnamed;

/**
 * Parent data for a sized child.
 */
public final class SizeModifierNode extends ModifierNode implements ParentDataProvider {
    @Override
    public final Object createState(Object controller) {
        SizeParentData state;
        // An incoming SizeParentData is reused; otherwise a new one is made. Both fields are
        // overwritten either way.
        state = controller instanceof SizeParentData ? (SizeParentData) controller : null;
        if (state == null) {
            state = new SizeParentData();
        }
        state.sizeFraction = sizeFraction;
        state.enabled = enabled;
        return state;
    }

    public float sizeFraction;

    public boolean enabled;
}

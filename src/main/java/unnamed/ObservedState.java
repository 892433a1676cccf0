/*
 * Holds the current kind, scope, filter, owner and payload with a changed flag; update swaps in
 * new values and raises the flag when they differ from the stored ones.
 */
package unnamed;

public final class ObservedState {

    public LayoutDirection kind;
    public DensityConverter scope;
    public FontResolver filter;
    public TextStyle owner;
    public Object payload;
    public final ParcelableMutableState changed;
    public long revision;

    public ObservedState(LayoutDirection kind, DensityConverter scope, FontResolver filter, TextStyle owner, Object payload) {
        super();
        this.kind = kind;
        this.scope = scope;
        this.filter = filter;
        this.owner = owner;
        this.payload = payload;
        // Starts raised, so a freshly built state counts as changed before any update.
        this.changed = ApiHelpers.newValueHolder(true);
        this.revision = 0L;
    }

    /**
     * Each set mask bit keeps the stored value in place of the argument: 1 for kind, 2 for scope,
     * 8 for owner. With mask 3, only a different owner can mark the state changed.
     */
    public static void update(ObservedState observedState, LayoutDirection layoutDecision, DensityConverter densityConverter, TextStyle layoutReplacer, int mask) {
        int n2;
        if ((n2 = (mask & 1) != 0 ? 1 : 0) != 0) {
            layoutDecision = observedState.kind;
        }
        if ((mask & 2) != 0) {
            densityConverter = observedState.scope;
        }
        if ((mask & 8) != 0) {
            layoutReplacer = observedState.owner;
        }
        Object object3 = observedState.payload;
        // kind is compared by reference, the others through ObjectUtils.areEqual.
        if (layoutDecision != observedState.kind || !ObjectUtils.areEqual(densityConverter, observedState.scope) || !ObjectUtils.areEqual(observedState.filter, observedState.filter) || !ObjectUtils.areEqual(layoutReplacer, observedState.owner)) {
            observedState.kind = layoutDecision;
            observedState.scope = densityConverter;
            observedState.filter = observedState.filter;
            observedState.owner = layoutReplacer;
            observedState.changed.setValue(true);
        } else {
            if (!ObjectUtils.areEqual(object3, observedState.payload)) {
                observedState.payload = object3;
                observedState.changed.setValue(true);
            }
        }
    }
}

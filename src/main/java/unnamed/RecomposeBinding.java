package unnamed;

/**
 * Restart lambda that re-invokes ComposeHelper.render with the captured arguments when the group
 * recomposes.
 */
public final class RecomposeBinding implements BiActionHandler {
    public final AnimationSpec modifier;
    public final Object key;
    public final Object arg;
    public final FieldState owner;
    public final int flags;
    public final ValueOwner state;

    public RecomposeBinding(FieldState fieldState, ValueOwner valueOwner, Object obj, Object obj2, AnimationSpec lookup, int i) {
        this.owner = fieldState;
        this.state = valueOwner;
        this.key = obj;
        this.arg = obj2;
        this.modifier = lookup;
        this.flags = i;
    }

    @Override // unnamed.BiActionHandler
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is ignored. The stored flags are always passed with bit 0 set.
        int iMaskBits = TimelineHooks.shiftChangedBits(this.flags | 1);
        ComposeHelper.render(this.owner, this.state, this.key, this.arg, this.modifier, composer, iMaskBits);
        return Unit.INSTANCE;
    }
}

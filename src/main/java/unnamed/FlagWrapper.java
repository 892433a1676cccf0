/*
 * Wraps a ValueSpec. build, isActive and scale pass straight to it, while isClickable and
 * isEnabled come from two channels that read flags 0 and 1 of a FlagSource through
 * StateFlagReader.
 */
package unnamed;

public final class FlagWrapper implements ValueSpec {
    public final ValueSpec delegate;
    public final Channel firstFlag;
    public final Channel secondFlag;

    public FlagWrapper(ValueSpec delegate, FlagSource state) {
        this.delegate = delegate;
        this.firstFlag = ApiHelpers.createChannel(new StateFlagReader(state, 0));
        this.secondFlag = ApiHelpers.createChannel(new StateFlagReader(state, 1));
    }

    @Override
    public final Object build(ScrollPriority scope, BiActionHandler stateProvider, BaseContinuation continuation) {
        return delegate.build(scope, stateProvider, continuation);
    }

    @Override
    public final boolean isEnabled() {
        // isEnabled reads the index-1 flag and isClickable the index-0 flag. Each channel value
        // must be a Boolean, or the cast throws ClassCastException.
        return ((Boolean) secondFlag.getValue()).booleanValue();
    }

    @Override
    public final boolean isClickable() {
        return ((Boolean) firstFlag.getValue()).booleanValue();
    }

    @Override
    public final boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public final float scale(float dimension) {
        return delegate.scale(dimension);
    }
}

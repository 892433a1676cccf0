/*
 * Supplies a size computed lazily from an Action that yields a LongPair, returning the pair's
 * second value. A separate state holder reports a loading flag that starts false.
 */
package unnamed;

public final class LazyMeasuredSize implements MeasureSource {
    public Action source;
    public ParcelableMutableState cachedValue;
    public final ParcelableMutableState loadingState;

    public final long getSize() {
        // The source is evaluated once, then dropped.
        if (cachedValue == null) {
            Action bindTarget = source;
            LongPair systemGestureExclusion;
            // A missing source or a null result falls back to LongPair.EMPTY, which is then cached
            // like any other value.
            if (bindTarget == null || (systemGestureExclusion = (LongPair) bindTarget.compute()) == null) {
                systemGestureExclusion = LongPair.EMPTY;
            }
            cachedValue = ApiHelpers.newValueHolder(systemGestureExclusion);
            source = null;
        }
        ParcelableMutableState refreshFrequency = cachedValue;
        refreshFrequency.getClass();
        return ((LongPair) refreshFrequency.getValue()).second;
    }

    public final boolean isLoading() {
        return ((Boolean) loadingState.getValue()).booleanValue();
    }

    public LazyMeasuredSize() {
        Boolean loginAndSpam = Boolean.FALSE;
        this.loadingState = ApiHelpers.newValueHolder(loginAndSpam);
    }
}

package unnamed;

/** Reads one flag of a FlagSource (0 forward, 1 backward), boxed, for a derived state. */
public final class StateFlagReader implements Action {
    public final FlagSource source;
    public final int index;

    public StateFlagReader(FlagSource source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return index == 0 ? source.canScrollForward() : source.canScrollBackward();
    }
}

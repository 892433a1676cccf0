package unnamed;

/** The press interaction: emitted when a press starts at pressPosition (packed offset). */
public final class NoOpProviderImpl implements NoOpProvider {
    public final long pressPosition;

    public NoOpProviderImpl(long pressPosition) {
        this.pressPosition = pressPosition;
    }
}

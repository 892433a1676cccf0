package unnamed;

/**
 * A reference that could not be resolved, kept with the reference kind it was read as so the
 * instruction can still be listed.
 */
public final class FallbackResult implements MarkerInterface {
    public final int type;

    public FallbackResult(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "<invalid reference>";
    }
}

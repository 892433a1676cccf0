package unnamed;

/**
 * A fling handler's animation spec bound to the composition's density, so that distances given
 * in dp can be turned into pixels when the fling runs.
 */
public final class DensityAwareHandler {
    public final HandlerSpec spec;
    public final DensityConverter density;

    public DensityAwareHandler(HandlerSpec spec, DensityConverter density) {
        this.spec = spec;
        this.density = density;
    }

}

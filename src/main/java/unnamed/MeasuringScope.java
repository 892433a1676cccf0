package unnamed;

/** A measure scope that knows whether the current pass is a lookahead pass. */
public interface MeasuringScope {
    /** True while measuring ahead of the main pass (to learn target sizes for animations). */
    boolean isLookingAhead();
}

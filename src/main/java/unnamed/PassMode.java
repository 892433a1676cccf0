package unnamed;

/** The stage of a layout node's layout pass. */
public enum PassMode {
    Measuring,
    LookaheadMeasuring,
    LayingOut,
    LookaheadLayingOut,
    Idle
}

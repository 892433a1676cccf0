package unnamed;

/**
 * Reads a transition for a derived state: kinds 12 and 14 read the target state, 13 and 15 the
 * current segment (initial and target).
 */
public final class TransitionProbe implements Action {
    public final FieldState transition;
    public final int kind;

    public TransitionProbe(FieldState transition, int kind) {
        this.transition = transition;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 13:
            case 15:
                return transition.currentSegment();
            default:
                return transition.getTargetState();
        }
    }
}

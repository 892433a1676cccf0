package unnamed;

/** The marker states a job's completion passes through, and unboxing of stored states. */
public final class JobStates {
    /** makeCompletingOnce's answer when the job now waits for its children to complete. */
    public static final NoValueMarker COMPLETING_WAITING_CHILDREN = new NoValueMarker("COMPLETING_WAITING_CHILDREN");

    private JobStates() {
    }

    /** Wraps an incomplete state that is the result value itself, so it is not taken for a state. */
    public static final class IncompleteStateBox {
        public final Object state;

        public IncompleteStateBox(Object state) {
            this.state = state;
        }
    }

    /** The value held in a state: unwraps a boxed incomplete state, else the state itself. */
    public static Object unboxState(Object state) {
        return state instanceof IncompleteStateBox ? ((IncompleteStateBox) state).state : state;
    }
}

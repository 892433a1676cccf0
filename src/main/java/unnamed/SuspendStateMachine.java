package unnamed;

/** A compiled suspend frame that keeps its context in a field for the helpers it starts. */
public abstract class SuspendStateMachine extends BaseContinuation {
    public final CoroutineContext context;

    public SuspendStateMachine(Continuation completion) {
        super(completion);
        this.context = getContext();
    }
}

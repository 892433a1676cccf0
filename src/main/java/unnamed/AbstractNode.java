package unnamed;

/**
 * A compiled suspend frame (Kotlin's ContinuationImpl) under the name some frames extend; all of
 * the resuming work is {@link BaseContinuation}'s.
 */
public abstract class AbstractNode extends BaseContinuation {
    public AbstractNode(Continuation completion) {
        super(completion);
    }
}

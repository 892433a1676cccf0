package unnamed;

/**
 * A suspend lambda taking a receiver (a compiled suspend block): invoke binds a fresh copy to the
 * receiver and completion and runs it. kind selects the body; kind 12 runs the caret blink of a
 * text field's cursor for as long as the effect stays active.
 */
public class SuspendBlock extends TaggedNode implements BiActionHandler {
    public final Object target;
    public final int kind;
    public Object receiver;
    public int label;

    public SuspendBlock(Object target, Continuation completion, int kind) {
        super(2, completion);
        this.target = target;
        this.kind = kind;
    }

    /** For suspend lambdas compiled as subclasses, which supply their own body. */
    public SuspendBlock(int arity, Continuation completion) {
        super(arity, completion);
        this.target = null;
        this.kind = -1;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        SuspendBlock copy = new SuspendBlock(this.target, completion, this.kind);
        copy.receiver = value;
        return copy;
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        return ((SuspendBlock) create((Continuation) completion, receiver)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (this.kind != 12) {
            throw new IllegalStateException("Suspend lambda of kind " + this.kind + " has no body");
        }
        switch (this.label) {
            case 0:
                StringUtils.unwrapOrThrow(result);
                this.label = 1;
                // The blink loop only ends by cancellation; a suspension hands back the marker.
                Object outcome = ((BlinkState) this.target).animate(this);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                return Unit.INSTANCE;
            case 1:
                StringUtils.unwrapOrThrow(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}

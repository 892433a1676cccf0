package unnamed;

/**
 * A coroutine body launched by a scrollable node (holder), chosen by kind: 2 flings with the
 * release velocity packed in value (x high, y low; px/s in finger direction) and completes when
 * the fling has come to rest; 3 scrolls by the offset packed in value and completes with the part
 * consumed (a Float).
 */
public final class ChildBlock extends BaseContinuation implements BiActionHandler {
    public final ViewModelHolder holder;
    public final long value;
    public final int kind;
    /** 0 before the body ran, 1 while a fling runs. */
    public int label;

    public ChildBlock(ViewModelHolder holder, long value, Continuation completion, int kind) {
        super(completion);
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object receiver) {
        return new ChildBlock(holder, value, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ChildBlock) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ComposeHelpers.unwrapOrThrow(result);
        if (kind == 3) {
            return holder.scrollBy(Offset.x(value), Offset.y(value));
        }
        if (label == 1) {
            return Unit.INSTANCE;
        }
        label = 1;
        float velocity = holder.vertical ? VelocityValue.y(value) : VelocityValue.x(value);
        if (holder.reverseDirection) {
            velocity = -velocity;
        }
        holder.flingBehavior().performFling(velocity, new Parser() {
            @Override
            public Object parse(Object delta) {
                return holder.scrollByDelta(((Number) delta).floatValue());
            }
        }, new Parser() {
            @Override
            public Object parse(Object left) {
                resumeWith(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        });
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}

package unnamed;

/**
 * The sequence body that lists a SparseLongSet: the values below base (extras, ascending), then
 * base + i for each bit i of bits1, then base + 64 + i for each bit i of bits2, yielding each to
 * the IteratorWrapper it runs for.
 */
public final class SetIteratorBuilder extends BaseContinuation implements ItemFunction {
    public final SparseLongSet set;
    private IteratorWrapper scope;
    private int phase;
    private int index;

    public SetIteratorBuilder(SparseLongSet set, Continuation completion) {
        super(completion);
        this.set = set;
    }

    @Override
    public Continuation create(Continuation completion, Object receiver) {
        SetIteratorBuilder copy = new SetIteratorBuilder(set, completion);
        copy.scope = (IteratorWrapper) receiver;
        return copy;
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        return ((SetIteratorBuilder) create((Continuation) continuation, receiver)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ComposeHelpers.unwrapOrThrow(result);
        while (true) {
            Long next = null;
            if (phase == 0) {
                long[] extras = set.extras;
                if (extras != null && index < extras.length) {
                    next = extras[index++];
                } else {
                    phase = 1;
                    index = 0;
                    continue;
                }
            } else if (phase == 1 || phase == 2) {
                long bits = phase == 1 ? set.bits1 : set.bits2;
                long offset = phase == 1 ? 0L : 64L;
                while (index < 64 && (bits & (1L << index)) == 0L) {
                    index++;
                }
                if (index < 64) {
                    next = set.base + offset + index;
                    index++;
                } else {
                    phase++;
                    index = 0;
                    continue;
                }
            } else {
                return Unit.INSTANCE;
            }
            if (scope.yield(next, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }
}

package unnamed;

import android.widget.Magnifier;

/**
 * The coroutine a MagnifierNode launches on attach: it waits for each draw signal on the node's
 * channel and then refreshes the shown magnifier's content, until the scope is cancelled. kind
 * tells the launch sites apart; the body is the same.
 */
public final class ObserveJob extends BaseContinuation implements BiActionHandler {
    public final MagnifierNode node;
    public final int kind;
    /** 0 before the first receive, 1 while waiting for a signal. */
    public int label;

    public ObserveJob(MagnifierNode node, Continuation completion, int kind) {
        super(completion);
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object receiver) {
        return new ObserveJob(node, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ObserveJob) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ComposeHelpers.unwrapOrThrow(result);
        if (label == 1) {
            refresh();
        }
        label = 1;
        while (true) {
            BufferedChannel channel = node.channel;
            if (channel == null) {
                return Unit.INSTANCE;
            }
            Object received = channel.receive(this);
            if (received == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return received;
            }
            refresh();
        }
    }

    private void refresh() {
        StorageHelper magnifier = node.magnifier;
        if (magnifier != null && magnifier.value instanceof Magnifier) {
            ((Magnifier) magnifier.value).update();
        }
    }
}

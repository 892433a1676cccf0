package unnamed;

/**
 * The suspend block of a lazy list's "scroll to index" semantics action: it moves the list so
 * that the item at index is the first one shown.
 */
public final class ScrollToIndexTask extends TaggedNode implements BiActionHandler {
    public final LayoutModel node;
    public final int index;

    public ScrollToIndexTask(LayoutModel node, int index, Continuation continuation) {
        super(2, continuation);
        this.node = node;
        this.index = index;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ComposeHelpers.throwOnFailure(result);
        node.style.cursor.scrollToItem(index, 0);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ScrollToIndexTask) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation continuation, Object receiver) {
        return new ScrollToIndexTask(node, index, continuation);
    }
}

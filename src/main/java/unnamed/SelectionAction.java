package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Selection callbacks, chosen by kind. Kind 6: a tap in a selection container outside the
 * selection clears it (the container's selection manager releases it). Kind 7: an item picked in
 * a chooser sheet (the list of picked variants) is taken once (the busy flag guards against a
 * second pick), the sheet is dismissed and the pick goes to the chooser's callback.
 */
public final class SelectionAction implements Action, Parser {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public SelectionAction(Object first, int kind) {
        this(first, null, null, kind);
    }

    public SelectionAction(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.kind == 6) {
            ((SelectionManager) this.first).onRelease();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object item) {
        if (this.kind == 7) {
            AtomicBoolean busy = (AtomicBoolean) this.first;
            if (busy.compareAndSet(false, true)) {
                ((Cancellable) this.second).dismiss();
                ((ChooserSelectionCallback) this.third).accept(item);
            }
        } else {
            invoke();
        }
        return Unit.INSTANCE;
    }
}

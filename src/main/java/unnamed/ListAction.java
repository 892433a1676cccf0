package unnamed;

/**
 * Small functions of a lazy list's state, chosen by kind: kind 1 gives the number of items the
 * list had at its last measure (0 before it), which beyond-bounds layout keeps its range within.
 */
public final class ListAction implements Action {
    public final ListState state;
    public final int kind;

    public ListAction(ListState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Object info = state.scrollState().layoutInfo.getValue();
        return info instanceof LazyListMeasureResult ? ((LazyListMeasureResult) info).o : 0;
    }
}

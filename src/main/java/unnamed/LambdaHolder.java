package unnamed;

import java.util.List;

/** "Select all" of a checkbox list: marks every item's tag TRUE in the selection map. */
public final class LambdaHolder implements Action {
    public final int kind;
    public final List items;
    public final ConfigStore selection;

    public LambdaHolder(int kind, List items, ConfigStore selection) {
        this.kind = kind;
        this.items = items;
        this.selection = selection;
    }

    @Override
    public Object invoke() {
        java.util.LinkedHashMap all = new java.util.LinkedHashMap();
        for (Object item : items) {
            all.put(((CompositeKey) item).tag, Boolean.TRUE);
        }
        selection.putAll(all);
        return Unit.INSTANCE;
    }
}

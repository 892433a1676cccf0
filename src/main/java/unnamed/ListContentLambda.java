package unnamed;

import java.util.List;

/**
 * The body of a list section card (kind 0): one row per item, "label · count" for counted items
 * (NamedTimestamp2 or a label/count pair), the text of the item otherwise, or a hint when empty.
 */
public final class ListContentLambda implements BiActionHandler {
    public final int kind;
    public final List items;

    public ListContentLambda(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (items.isEmpty()) {
            composer.startReplaceGroup(-1403189311);
            Captions.caption("暂无记录", composer, 0);
            composer.end(false);
            return Unit.INSTANCE;
        }
        composer.startReplaceGroup(-1403188170);
        for (int i = 0; i < items.size(); i++) {
            composer.startReplaceGroup(i);
            DialogHelper.label(rowText(items.get(i)), composer, 0);
            composer.end(false);
        }
        composer.end(false);
        return Unit.INSTANCE;
    }

    private static String rowText(Object item) {
        if (item instanceof NamedTimestamp2) {
            NamedTimestamp2 counted = (NamedTimestamp2) item;
            return counted.label + " · " + counted.count;
        }
        if (item instanceof AnalyticsSection) {
            AnalyticsSection pair = (AnalyticsSection) item;
            return pair.first + " · " + pair.second;
        }
        return String.valueOf(item);
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * The restart block of the count-bars list (kind 0 after the empty hint, 1 after the bars): it
 * composes UiHelpers.countBars again with the same entries and the caller's flags.
 */
public final class ListLambda implements BiActionHandler {
    public final ArrayList entries;
    public final int changed;
    public final int kind;

    public ListLambda(ArrayList entries, int changed, int kind) {
        this.entries = entries;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        UiHelpers.countBars(entries, (Composer) composer, SelectItemHelper.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

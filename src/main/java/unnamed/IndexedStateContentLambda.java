package unnamed;

import java.util.List;

/**
 * A lazy list row made from the list's item at the row's index (called with the list scope, the
 * index, the composer and the changed bits). Kind 1: a font sample preview, shown as its text
 * while the selected-sample state holds nothing.
 */
public final class IndexedStateContentLambda implements ComposableLambda4 {
    public final List items;
    public final MutableState state;
    public final int kind;

    public IndexedStateContentLambda(List items, MutableState state, int kind) {
        this.items = items;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty = changed;
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 145) != 144)) {
            composer.startReplaceableGroup(-1190542270);
            // The preview shows while nothing is selected; a selected sample replaces the list.
            if (state.getValue() == null) {
                Keys.text(String.valueOf(items.get(index)), composer, 0);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

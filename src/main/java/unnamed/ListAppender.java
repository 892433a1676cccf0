/*
 * Two-argument handler that takes a Composer and an Integer flags value, passes its stored list
 * and the composer to UiHelpers.countBars, and returns Unit.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;

public final class ListAppender implements BiActionHandler {
    public final int variant;

    public final ArrayList items;

    public ListAppender(ArrayList objects, int ignored, int variant) {
        this.variant = variant;
        this.items = objects;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedFlags) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        final ArrayList entries = this.items;
        Composer composer = (Composer) composerValue;
        ((Integer) changedFlags).getClass();
        // changedFlags must be a non-null Integer, since the cast and getClass call above throw
        // otherwise; its value is not read beyond that.
        switch (variant) {
            case 0:
                UiHelpers.countBars(entries, composer, TimelineHooks.shiftChangedBits(1));
                return unit;
            default:
                UiHelpers.countBars(entries, composer, TimelineHooks.shiftChangedBits(1));
                return unit;
        }
    }
}

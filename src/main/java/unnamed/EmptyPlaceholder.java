/*
 * Item source that is always empty: start and end are both 0, getItem returns null, and reset does
 * nothing.
 */
package unnamed;

public final class EmptyPlaceholder extends ItemSource {
    @Override
    public final int getStart() {
        return 0;
    }

    @Override
    public final Ranked getItem() {
        return null;
    }

    @Override
    public final int getEnd() {
        return 0;
    }

    @Override
    public final void reset() {
    }
}

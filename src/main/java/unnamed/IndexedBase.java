package unnamed;

import java.util.List;

/**
 * A try block: the covered code from its start address for a number of code units (getStartIndex
 * and getEndIndex), and its exception handlers. Try blocks are equal when all three are.
 */
public abstract class IndexedBase {
    public abstract int getStartIndex();

    public abstract int getEndIndex();

    public abstract List getItems();

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IndexedBase)) {
            return false;
        }
        IndexedBase that = (IndexedBase) other;
        return getStartIndex() == that.getStartIndex() && getEndIndex() == that.getEndIndex()
                && getItems().equals(that.getItems());
    }

    @Override
    public int hashCode() {
        return (getStartIndex() * 31 + getEndIndex()) * 31 + getItems().hashCode();
    }
}

package unnamed;

/**
 * An exception handler of a try block: the caught type (getName, null for a catch-all) and the
 * handler's code address (getCount). Handlers are equal when both are.
 */
public abstract class LabelledItem implements Comparable {
    public abstract String getName();

    public abstract int getCount();

    @Override
    public int compareTo(Object other) {
        LabelledItem that = (LabelledItem) other;
        String mine = getName();
        String theirs = that.getName();
        if (mine == null || theirs == null) {
            // A catch-all sorts after every typed handler.
            if (mine != theirs) {
                return mine == null ? 1 : -1;
            }
        } else {
            int result = mine.compareTo(theirs);
            if (result != 0) {
                return result;
            }
        }
        return Integer.compare(getCount(), that.getCount());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LabelledItem && compareTo(other) == 0;
    }

    @Override
    public int hashCode() {
        String name = getName();
        return (name == null ? 0 : name.hashCode()) * 31 + getCount();
    }

    @Override
    public String toString() {
        return (getName() == null ? "catchall" : getName()) + " -> " + getCount();
    }
}

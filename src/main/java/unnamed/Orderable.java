package unnamed;

/**
 * An encoded value held in memory rather than read from the dex buffer: safe to keep after the
 * file is closed, and compared by content like any other encoded value.
 */
public interface Orderable extends Ranked {
    /**
     * Orders two collections as sets of comparable elements: the smaller set first, then by the
     * first differing element in natural order.
     */
    static int compareSets(java.util.Collection first, java.util.Collection second) {
        int result = Integer.compare(first.size(), second.size());
        if (result != 0) {
            return result;
        }
        java.util.Iterator left = new java.util.TreeSet(first).iterator();
        java.util.Iterator right = new java.util.TreeSet(second).iterator();
        while (left.hasNext() && right.hasNext()) {
            result = ((Comparable) left.next()).compareTo(right.next());
            if (result != 0) {
                return result;
            }
        }
        return Boolean.compare(left.hasNext(), right.hasNext());
    }

    /**
     * Orders two lists element by element in natural order; when one is a prefix of the other,
     * the shorter comes first.
     */
    static int compareLists(java.util.List first, java.util.List second) {
        java.util.Iterator left = first.iterator();
        java.util.Iterator right = second.iterator();
        while (left.hasNext() && right.hasNext()) {
            int result = ((Comparable) left.next()).compareTo(right.next());
            if (result != 0) {
                return result;
            }
        }
        return Boolean.compare(left.hasNext(), right.hasNext());
    }
}

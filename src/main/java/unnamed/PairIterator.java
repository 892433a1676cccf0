/*
 * Iterates a flat array that holds pairs side by side, moving two slots per call. Mode 0 yields
 * each pair as a ReadOnlyEntry, mode 1 yields the first element, and other modes yield the second.
 */
package unnamed;

public final class PairIterator
extends BaseIterator {
    public final int mode;

    public PairIterator(int n) {
        this.mode = n;
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0: {
                int n = this.index;
                this.index = n + 2;
                Object[] items = this.items;
                // Example: items [k0, v0, k1, v1] with index 2 returns an entry of k1 and v1 and
                // leaves index at 4.
                return new ReadOnlyEntry(0, items[n], items[n + 1]);
            }
            case 1: {
                int n = this.index;
                this.index = n + 2;
                return this.items[n];
            }
            default: {
                int n = this.index;
                this.index = n + 2;
                return this.items[n + 1];
            }
        }
    }
}

/*
 * Walks a ConfigStore's entries through a source iterator and returns wrapped entries, keys or
 * values, depending on mode. It keeps a one-entry lookahead: advance shifts nextEntry into
 * previousEntry and pulls the following entry, so hasNext only tests nextEntry. remove compares a
 * counter read from configStore.e().d with the recorded value and fails fast on a mismatch. It
 * re-reads the counter after deleting, so its own removal is not taken as a concurrent change.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator, IteratorMarker {
    public final int mode;
    public Map.Entry previousEntry;
    public final ConfigStore map;
    public int expectedModCount;
    public Map.Entry nextEntry;
    public final Iterator source;

    public MapEntryIterator(ConfigStore configStore, Iterator it, int i) {
        this.mode = i;
        this.map = configStore;
        this.source = it;
        this.expectedModCount = configStore.e().d;
        // Primes the lookahead so hasNext is right before the first next call.
        advance();
    }

    public final void advance() {
        this.previousEntry = this.nextEntry;
        Iterator it = this.source;
        this.nextEntry = it.hasNext() ? (Map.Entry) it.next() : null;
    }

    @Override
    public final boolean hasNext() {
        return this.nextEntry != null;
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                // Advancing first makes previousEntry the entry being returned; the wrapper
                // receives the iterator itself, not the entry.
                advance();
                Map.Entry entry = this.previousEntry;
                if (entry != null) {
                    return new WriteThroughMapEntry(this);
                }
                break;
            case 1:
                // After advance, previousEntry holds the returned entry here too, so remove also
                // works after key or value iteration.
                Map.Entry entry2 = this.nextEntry;
                if (entry2 != null) {
                    advance();
                    return entry2.getKey();
                }
                break;
            default:
                Map.Entry entry3 = this.nextEntry;
                if (entry3 != null) {
                    advance();
                    return entry3.getValue();
                }
                break;
        }
        throw new IllegalStateException();
    }

    @Override
    public final void remove() {
        ConfigStore configStore = this.map;
        if (configStore.e().d != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        Map.Entry entry = this.previousEntry;
        if (entry == null) {
            throw new IllegalStateException();
        }
        configStore.remove(entry.getKey());
        // Clearing previousEntry makes a second remove without a new next throw
        // IllegalStateException.
        this.previousEntry = null;
        this.expectedModCount = configStore.e().d;
    }
}

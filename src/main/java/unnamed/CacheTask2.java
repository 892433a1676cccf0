/*
 * Task queued on an Http2Connection. taskType selects one of three actions on index and
 * serializedData: 0 marks a range in the ledger, 1 removes index from pending, and any other value
 * clears a range. Every branch returns -1.
 */
package unnamed;

import java.io.IOException;

public final class CacheTask2 extends QueuedTask {
    public final int taskType;
    public final Http2Connection cache;
    public final int index;
    public final int serializedData;

    public CacheTask2(String str, Http2Connection environment2, int i, int i2, int i3) {
        // Case 0 passes true as the third argument to ledger.markRange.
        super(str, true);
        this.taskType = i3;
        this.cache = environment2;
        this.index = i;
        this.serializedData = i2;
    }

    @Override
    public final long execute() {
        switch (this.taskType) {
            case 0: {
                Http2Connection environment2 = this.cache;
                int i = this.index;
                int i2 = this.serializedData;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    environment2.ledger.markRange(i, i2, true);
                } catch (IOException e) {
                    // An IOException is passed to reportError with codes 2 and 2 instead of being
                    // thrown from execute.
                    environment2.reportError(2, 2, e);
                }
                return -1L;
            }
            case 1: {
                LayoutConstants layoutConstants = this.cache.layout;
                int i4 = this.serializedData;
                layoutConstants.getClass();
                // A zero serializedData throws a NullPointerException, so the pending entry stays
                // in place.
                if (i4 == 0) {
                    throw null;
                }
                // Locks the connection so this removal is serialised with other code that
                // synchronises on it.
                synchronized (this.cache) {
                    this.cache.pending.remove(this.index);
                }
                return -1L;
            }
            default: {
                Http2Connection environment22 = this.cache;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    int i1 = this.index;
                    int i3 = this.serializedData;
                    // As in case 1, a zero count throws a NullPointerException before clearRange
                    // is reached.
                    if (i3 == 0) {
                        throw null;
                    }
                    environment22.ledger.clearRange(i1, i3);
                } catch (IOException e1) {
                    environment22.reportError(2, 2, e1);
                }
                return -1L;
            }
        }
    }
}

/*
 * Decoder that yields one ArrayFieldInfo per row of the parent's source entry, reading each row at
 * the running offset. The row kind comes from the parent's iterator when present. A row whose
 * created value equals the previous row's is skipped, and once extraCount rows are consumed, state
 * becomes 3 and null is returned.
 */
package unnamed;

import java.util.Iterator;

public final class PaginatedRowSource extends Decoder {
    public final ChainedIterable parent;
    public int offset;
    public int index;
    public ArrayValueFactory lastResult;

    @Override
    public final Object decode(ByteReader2 byteReader) {
        ChainedIterable chainedIterable = this.parent;
        ResourceEntry resourceEntry = chainedIterable.source;
        while (++this.index <= resourceEntry.extraCount) {
            Iterator iterator = chainedIterable.sourceIterator;
            // Without a source iterator, every row uses kind 7.
            int n = iterator != null ? ((Integer) iterator.next()).intValue() : 7;
            ArrayFieldInfo candidate = new ArrayFieldInfo(resourceEntry.container, byteReader, resourceEntry, this.offset, chainedIterable.first, chainedIterable.last, n);
            ArrayValueFactory previous = this.lastResult;
            ArrayValueFactory created = this.lastResult = ArrayValueFactory.create(candidate);
            // The offset advances past skipped rows too, so the next row starts after them. For
            // values A, A, B, the first A is returned, the second is skipped and B is returned.
            this.offset = candidate.endOffset;
            // Skip rows whose value equals the previous one
            if (previous == null || !previous.equals(created)) {
                return candidate;
            }
        }
        // Exhausted: marks the decoder done.
        this.state = 3;
        return null;
    }

    public PaginatedRowSource(ChainedIterable chainedIterable, ByteReader2 ledgerStore, int n) {
        super(ledgerStore, n);
        this.parent = chainedIterable;
    }
}

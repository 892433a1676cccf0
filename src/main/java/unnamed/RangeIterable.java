/*
 * Iterable over decoded instruction data. Each iterator starts decoding at start in the data
 * buffer of source.source, which must be a ListSourceState, and the decoder receives this object.
 */
package unnamed;

import java.util.Iterator;

public final class RangeIterable implements Iterable {
    public final int end;
    public final int start;
    public final ReportBuilder source;

    public RangeIterable(ReportBuilder source, int start, int end) {
        this.source = source;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Iterator iterator() {
        return new InstructionDecoder(this, ((ListSourceState) this.source.source).dataBuffer, this.start);
    }
}

/*
 * Pairs a long value with a CloseableByteSource tagged by an int kind. The kind only selects the
 * cast used when the source is read back or closed.
 */
package unnamed;

import java.io.Closeable;

public final class ClosableRef implements Closeable {
    public final CloseableByteSource ref;
    public final int kind;
    public final long value;

    public ClosableRef(long value, CloseableByteSource valueObj, int i) {
        this.kind = i;
        this.value = value;
        this.ref = valueObj;
    }

    /**
     * Both switch branches return the same field, so kind never affects the result.
     */
    public final long getValue() {
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }

    /**
     * Kind 0 casts to RecordHandle and any other kind to SegmentedByteBuffer. A mismatched object throws
     * ClassCastException here and also from close.
     */
    public final CloseableByteSource getRef() {
        int i = this.kind;
        CloseableByteSource obj = this.ref;
        switch (i) {
            case 0:
                return (RecordHandle) obj;
            default:
                return (SegmentedByteBuffer) obj;
        }
    }

    @Override
    public final void close() {
        // Goes through getRef, so the kind-based cast runs before the source is passed to
        // closeSafely.
        HostnameConstants.closeSafely(getRef());
    }
}

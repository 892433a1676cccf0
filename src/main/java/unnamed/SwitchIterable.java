/*
 * Produces an iterator chosen by kind. Kind 0 iterates a List, kind 1 wraps this object in a
 * SourceIterator, kind 2 returns the stored Iterator, and any other kind passes the stored String
 * to a LineIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SwitchIterable
        implements LazySequence {
    public final int kind;
    public final Object source;

    public SwitchIterable(int kind, Object obj) {
        this.kind = kind;
        this.source = obj;
    }

    /**
     * Fixes kind 1, so iterator() builds a SourceIterator over this object.
     */
    public SwitchIterable(ElementSource source) {
        this.kind = 1;
        // read only for its class initialization
        int flags = SequenceFlags.defaultFlags;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        int k = this.kind;
        Object src = this.source;
        switch (k) {
            case 0:
                return ((List) src).iterator();
            case 1:
                return new SourceIterator(this);
            case 2:
                // The stored iterator itself is returned, so every call shares its position
                // instead of starting over.
                return (Iterator) src;
            default:
                return new LineIterator((String) src);
        }
    }
}

/*
 * Sequence that hands out its source's iterator only once: getAndSet clears the reference, so
 * concurrent callers cannot both get it, and later calls log an error and return null.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements Sequence {
    public final AtomicReference sourceRef;
    public OnceSequence(SwitchIterable sequence) {
        this.sourceRef = new AtomicReference(sequence);
    }

    @Override // unnamed.Sequence
    public final Iterator iterator() {
        Sequence sequence = (Sequence) this.sourceRef.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        Logger.error("This sequence can be consumed only once.");
        return null;
    }
}

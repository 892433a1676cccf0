package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** A counter updated atomically from several threads. */
public class AtomicCounter extends AtomicInteger {
    public AtomicCounter(int initialValue) {
        super(initialValue);
    }

    public AtomicCounter() {
        super();
    }
}

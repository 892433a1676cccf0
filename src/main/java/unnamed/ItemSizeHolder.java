package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** The largest size, in px, a lazy list's items may take: set by each measure pass before items are measured. */
public final class ItemSizeHolder {
    public final AtomicInteger maxWidth = new AtomicInteger(Integer.MAX_VALUE);
    public final AtomicInteger maxHeight = new AtomicInteger(Integer.MAX_VALUE);
}

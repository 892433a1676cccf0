package unnamed;

/** Resolves an offset for an item in place of its OffsetState's own computation. */
public interface OffsetDelegate {
    long resolve(long offset, int index, int mode);
}

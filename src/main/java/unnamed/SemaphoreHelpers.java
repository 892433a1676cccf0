package unnamed;

/** Support of the semaphores: the segments their waiting queue is made of. */
public final class SemaphoreHelpers {
    /** Waiting cells per segment (system property kotlinx.coroutines.semaphore.segmentSize, 16). */
    public static final int SEGMENT_SIZE = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16);

    private SemaphoreHelpers() {
    }

    /** A new segment with the id, linked after prev. */
    public static PermitSegment createSegment(long id, PermitSegment prev) {
        return new PermitSegment(id, prev, 0);
    }
}

/*
 * Receiver of drag events keyed by a long id: reset, availability and expiry checks, and apply or
 * remove attempts that report success.
 */
package unnamed;

public interface GestureSink {
    void reset();

    boolean isAvailable(long id);

    boolean tryApply(long id, DragEventSink event, int flags);

    boolean tryRemove(long id, DragEventSink event);

    boolean isExpired(long id);
}

package unnamed;

import java.util.ArrayList;

/**
 * A store of retained values kept across the time its content is out of the composition (a
 * managed retained-values store): values the content retires while it is away are kept in exited,
 * for the content to take back when it returns; enter marks the content composing again, and the
 * kept values it did not take back are released. A closed store is no longer entered.
 */
public final class ManagedValues {
    /** Set once the store is disposed. */
    public boolean closed;
    /** True while the store's content is in the composition. */
    public boolean composing;
    /** Values retained while the content was out of the composition, not yet taken back. */
    public final ArrayList exited = new ArrayList();

    /** The content entered the composition: kept values not taken back are released. */
    public void enter() {
        ArrayList stale = new ArrayList(exited);
        exited.clear();
        for (Object value : stale) {
            if (value instanceof ResourceLifecycle) {
                ((ResourceLifecycle) value).release();
            } else if (value instanceof Releasable) {
                ((Releasable) value).release();
            }
        }
    }
}

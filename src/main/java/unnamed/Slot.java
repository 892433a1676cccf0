package unnamed;

import java.util.ArrayList;

/**
 * The in-memory state of one conversation scope of a {@link RequestController}: its id and the
 * rounds sent on it (user and assistant text, alternating). Slots are recycled through the
 * controller's pool.
 */
public final class Slot {
    public String scope;
    public final ArrayList rounds = new ArrayList();
    /** The controller's generation when the slot was taken; a reset makes it stale. */
    public long generation;

    public Slot() {
    }
}

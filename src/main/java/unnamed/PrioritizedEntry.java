/*
 * Immutable pair of an int priority and a Payload, both set once in the constructor.
 */
package unnamed;

public final class PrioritizedEntry {
    public final int priority;
    public final Payload payload;

    public PrioritizedEntry(int priority, Payload payload) {
        this.priority = priority;
        this.payload = payload;
    }
}

package unnamed;

/**
 * A composition controlled by its parent context (TransportBase): records the writes of state
 * values it has read, so the scopes that read them are invalidated, and is closed (disposed) when
 * its holder no longer needs it.
 */
public interface Session {
    /** Records that value was written, invalidating the scopes of this composition that read it. */
    void release(Object value);

    /** Disposes the composition: its remembered values are forgotten and its nodes removed. */
    void close();
}

package unnamed;

/**
 * Checked around each blocking read of a limited stream: {@link #tick} throws when the work the
 * stream belongs to was cancelled or ran out of time, so the read stops early.
 */
public interface Callback {
    void tick();
}

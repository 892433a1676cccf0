package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide flags shared across threads. Both start false.
 */
public abstract class ExperimentFlags {
    public static final AtomicBoolean failed = new AtomicBoolean(false);
    public static final AtomicBoolean loaded = new AtomicBoolean(false);
}

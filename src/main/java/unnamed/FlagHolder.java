package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FlagHolder {
    /**
     * A process-wide flag that starts false and is shared by every user of this class.
     */
    public static final AtomicBoolean flag = new AtomicBoolean(false);
}

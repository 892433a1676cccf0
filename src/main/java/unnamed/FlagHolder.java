package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FlagHolder {
    /**
     * A process-wide flag that starts false and is shared by every user of this class.
     */
    public static final AtomicBoolean flag = new AtomicBoolean(false);

    /** Set once the first (kind 0) or second (kind 1) step has finished; either then cancels job. */
    public boolean primaryDone;
    public boolean secondaryDone;

    /** The job the finishing steps cancel. */
    public Job job;
}

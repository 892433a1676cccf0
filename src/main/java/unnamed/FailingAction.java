/*
 * Runs the task and then always throws: AbortException after a normal return, or the task's own
 * throwable, rethrown unchecked through rethrow.
 */
package unnamed;

public final class FailingAction
implements Executable {
    public final TaskHandle task;

    public FailingAction(TaskHandle task) {
        this.task = task;
    }

    @Override
    public final void execute() {
        try {
            this.task.run();
            throw new AbortException();
        }
        catch (Throwable throwable) {
            throw FailingAction.rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

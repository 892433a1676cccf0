/*
 * Runnable whose behaviour is fixed by its constructor. Mode 0 resumes a ResumeHandler with a
 * SettingsType. Mode 1 works through a LimitedParallelismDispatcher's queue on one worker and
 * reuses this object for each task it takes.
 */
package unnamed;

public final class ExecutorTask implements Runnable {
    public final int mode;
    /**
     * Not final because mode 1 replaces it with each task taken from the queue.
     */
    public Runnable task;
    public final CoroutineDispatcherBase payload;

    public ExecutorTask(ResumeHandler resumeHandler, SettingsType settingsType) {
        this.mode = 0;
        this.task = resumeHandler;
        this.payload = settingsType;
    }

    public ExecutorTask(LimitedParallelismDispatcher limitedParallelismDispatcher, Runnable runnable) {
        this.mode = 1;
        this.payload = limitedParallelismDispatcher;
        this.task = runnable;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        CoroutineDispatcherBase payload = this.payload;
        switch (mode) {
            case 0:
                ((ResumeHandler) this.task).resume((SettingsType) payload);
                return;
            default: {
                LimitedParallelismDispatcher limitedParallelismDispatcher = (LimitedParallelismDispatcher) payload;
                CoroutineDispatcherBase dispatcher = limitedParallelismDispatcher.dispatcher;
                int ranTasks = 0;
                // After 16 tasks, hand the worker back as soon as the dispatcher asks for a dispatch
                do {
                    try {
                        // A throwing task is reported to the coroutine exception handler, and the
                        // loop goes on to the next queued task.
                        this.task.run();
                    } catch (Throwable throwable) {
                        ConfigUtils.handleCoroutineException(EmptyContext.INSTANCE, throwable);
                    }
                    Runnable runnable = limitedParallelismDispatcher.takeNextTask();
                    // An empty queue ends this worker without dispatching it again.
                    if (runnable == null) {
                        return;
                    }
                    // Set before the loop test, so when this object is dispatched again it starts
                    // with the task just taken.
                    this.task = runnable;
                } while (++ranTasks < 16 || !dispatcher.needsDispatch(limitedParallelismDispatcher));
                dispatcher.dispatch(limitedParallelismDispatcher, this);
                return;
            }
        }
    }
}

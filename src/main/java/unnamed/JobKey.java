package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * A serial queue of tasks on a SerialExecutor: at most one of its tasks runs at a time, in the
 * order they come due. Guarded by the executor's monitor.
 */
public final class JobKey {
    public final SerialExecutor runner;
    public final String name;
    public boolean shutdown;
    /** The task running now, or null. */
    public QueuedTask activeTask;
    /** Scheduled tasks, by due time. */
    public final List<QueuedTask> futureTasks = new ArrayList<>();

    public JobKey(SerialExecutor runner, String name) {
        this.runner = runner;
        this.name = name;
    }

    /** Runs task after delayNanos. */
    public void schedule(QueuedTask task, long delayNanos) {
        synchronized (runner) {
            if (shutdown) {
                if (task.cancelable) {
                    JobLog.log(task, this, "schedule canceled (queue is shutdown)");
                    return;
                }
                throw new RejectedExecutionException("queue is shutdown: " + name);
            }
            if (scheduleAndDecide(task, delayNanos)) {
                runner.kickCoordinator(this);
            }
        }
    }

    /** Runs block once after delayNanos, as a task named name. */
    public void execute(String name, long delayNanos, Runnable block) {
        schedule(new QueuedTask(name, true) {
            @Override
            public long execute() {
                block.run();
                return -1L;
            }
        }, delayNanos);
    }

    /** Queues task; true when it became the first due task. Caller holds the runner's lock. */
    boolean scheduleAndDecide(QueuedTask task, long delayNanos) {
        if (task.key == null) {
            task.key = this;
        } else if (task.key != this) {
            throw new IllegalStateException("task is in multiple queues");
        }
        long now = System.nanoTime();
        long executeNanoTime = now + delayNanos;
        int existing = futureTasks.indexOf(task);
        if (existing != -1) {
            if (task.nextExecuteNanoTime <= executeNanoTime) {
                return false;
            }
            futureTasks.remove(existing);
        }
        task.nextExecuteNanoTime = executeNanoTime;
        JobLog.log(task, this, "scheduled after " + JobLog.formatDuration(delayNanos));
        int insertAt = 0;
        while (insertAt < futureTasks.size() && futureTasks.get(insertAt).nextExecuteNanoTime - now <= delayNanos) {
            insertAt++;
        }
        futureTasks.add(insertAt, task);
        return insertAt == 0;
    }

    /** Drops the scheduled cancelable tasks. */
    public void cancelAll() {
        synchronized (runner) {
            for (int i = futureTasks.size() - 1; i >= 0; i--) {
                if (futureTasks.get(i).cancelable) {
                    JobLog.log(futureTasks.get(i), this, "canceled");
                    futureTasks.remove(i);
                }
            }
        }
    }

    /** Refuses new tasks and drops the scheduled cancelable ones. */
    public void shutdown() {
        synchronized (runner) {
            shutdown = true;
        }
        cancelAll();
    }

    @Override
    public String toString() {
        return name;
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Runs the tasks of its JobKey queues on a thread pool: each queue runs serially, different queues
 * in parallel. Threads take the next due task (nextJob, under this object's lock), run it through
 * a TaskDispatcher loop and reschedule it when it asks to run again.
 */
public final class SerialExecutor {
    public static final Logger logger = Logger.getLogger(SerialExecutor.class.getName());

    /** The threads tasks run on. */
    public static final class Backend {
        public final ThreadPoolExecutor executor;

        public Backend(ThreadFactory threadFactory) {
            this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(), threadFactory);
        }
    }

    public final Backend backend;
    private final List<JobKey> busyQueues = new ArrayList<>();
    private final List<JobKey> readyQueues = new ArrayList<>();
    private final Runnable runnable = new TaskDispatcher(2, this);
    private int nextQueueName = 10000;
    private boolean coordinatorWaiting;
    private long coordinatorWakeUpAt;
    private int executeCallCount;
    private int runCallCount;

    public SerialExecutor(Backend backend) {
        this.backend = backend;
    }

    public SerialExecutor() {
        this(new Backend(r -> {
            Thread thread = new Thread(r, "TaskRunner");
            thread.setDaemon(true);
            return thread;
        }));
    }

    public JobKey newQueue() {
        synchronized (this) {
            return new JobKey(this, "Q" + nextQueueName++);
        }
    }

    /** Called with this lock held when queue has a new first task. */
    void kickCoordinator(JobKey queue) {
        if (queue.activeTask == null) {
            if (!queue.futureTasks.isEmpty()) {
                if (!readyQueues.contains(queue)) {
                    readyQueues.add(queue);
                }
            } else {
                readyQueues.remove(queue);
            }
        }
        if (coordinatorWaiting) {
            notify();
        } else {
            startAnotherThread();
        }
    }

    private void startAnotherThread() {
        if (executeCallCount > runCallCount) {
            return;
        }
        executeCallCount++;
        backend.executor.execute(runnable);
    }

    /**
     * The next due task, taken from its queue and marked active; waits while none is due yet.
     * Returns null when there is nothing left. Caller holds this object's lock.
     */
    public QueuedTask nextJob() {
        runCallCount++;
        while (true) {
            if (readyQueues.isEmpty()) {
                return null;
            }
            long now = System.nanoTime();
            long minDelayNanos = Long.MAX_VALUE;
            QueuedTask readyTask = null;
            boolean multipleReadyTasks = false;
            for (JobKey queue : readyQueues) {
                QueuedTask candidate = queue.futureTasks.get(0);
                long candidateDelay = Math.max(0L, candidate.nextExecuteNanoTime - now);
                if (candidateDelay > 0L) {
                    minDelayNanos = Math.min(candidateDelay, minDelayNanos);
                } else if (readyTask != null) {
                    multipleReadyTasks = true;
                    break;
                } else {
                    readyTask = candidate;
                }
            }
            if (readyTask != null) {
                beforeRun(readyTask);
                if (multipleReadyTasks || (!coordinatorWaiting && !readyQueues.isEmpty())) {
                    startAnotherThread();
                }
                return readyTask;
            }
            if (coordinatorWaiting) {
                if (minDelayNanos < coordinatorWakeUpAt - now) {
                    notify();
                }
                return null;
            }
            coordinatorWaiting = true;
            coordinatorWakeUpAt = now + minDelayNanos;
            try {
                long millis = minDelayNanos / 1_000_000L;
                int nanos = (int) (minDelayNanos - millis * 1_000_000L);
                if (millis > 0L || nanos > 0) {
                    wait(millis, nanos);
                }
            } catch (InterruptedException e) {
                cancelAll();
            } finally {
                coordinatorWaiting = false;
            }
        }
    }

    private void beforeRun(QueuedTask task) {
        task.nextExecuteNanoTime = -1L;
        JobKey queue = task.key;
        queue.futureTasks.remove(task);
        readyQueues.remove(queue);
        queue.activeTask = task;
        busyQueues.add(queue);
    }

    private void afterRun(QueuedTask task, long delayNanos) {
        JobKey queue = task.key;
        if (queue.activeTask != task) {
            throw new IllegalStateException("task is not active");
        }
        queue.activeTask = null;
        busyQueues.remove(queue);
        if (delayNanos != -1L && !queue.shutdown) {
            queue.scheduleAndDecide(task, delayNanos);
        }
        if (!queue.futureTasks.isEmpty() && !readyQueues.contains(queue)) {
            readyQueues.add(queue);
        }
    }

    /** Runs job on the calling thread, named after it, then lets its queue go on. */
    public static void runJob(SerialExecutor runner, QueuedTask job) {
        Thread currentThread = Thread.currentThread();
        String oldName = currentThread.getName();
        currentThread.setName(job.name);
        long delayNanos = -1L;
        try {
            delayNanos = job.execute();
        } finally {
            synchronized (runner) {
                runner.afterRun(job, delayNanos);
            }
            currentThread.setName(oldName);
        }
    }

    /** Cancels the scheduled cancelable tasks of every queue. */
    public void cancelAll() {
        synchronized (this) {
            for (JobKey queue : new ArrayList<>(busyQueues)) {
                queue.cancelAll();
            }
            for (JobKey queue : new ArrayList<>(readyQueues)) {
                queue.cancelAll();
                if (queue.futureTasks.isEmpty()) {
                    readyQueues.remove(queue);
                }
            }
        }
    }
}

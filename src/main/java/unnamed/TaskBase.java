package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A timeout run by a watchdog thread (CleanupThread): enter() before an operation queues it by its
 * time limit, exit() after takes it out; if the limit passes first, the watchdog calls execute(),
 * which by default calls timedOut().
 */
public class TaskBase extends Timeout {
    /** Guards the queue and inState. */
    public static final ReentrantLock queueLock = new ReentrantLock();
    public static final Condition queueCondition = queueLock.newCondition();
    /** Head marker of the queue, ordered by time left; null while no watchdog runs. */
    public static TaskBase queueHead;

    private static final long IDLE_TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(60);
    private static final int STATE_IDLE = 0;
    private static final int STATE_IN_QUEUE = 1;
    private static final int STATE_TIMED_OUT = 2;

    private int inState;
    private TaskBase next;
    private long timeoutAt;

    /** Starts timing an operation. */
    public final void enter() {
        long timeoutNanos = timeoutNanos();
        boolean hasDeadline = hasDeadlineSet();
        if (timeoutNanos == 0 && !hasDeadline) {
            return;
        }
        queueLock.lock();
        try {
            if (inState != STATE_IDLE) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            inState = STATE_IN_QUEUE;
            insertIntoQueue(this, timeoutNanos, hasDeadline);
        } finally {
            queueLock.unlock();
        }
    }

    /** Stops timing; true when the operation timed out. */
    public final boolean exit() {
        queueLock.lock();
        try {
            int oldState = inState;
            inState = STATE_IDLE;
            if (oldState == STATE_IN_QUEUE) {
                removeFromQueue(this);
                return false;
            }
            return oldState == STATE_TIMED_OUT;
        } finally {
            queueLock.unlock();
        }
    }

    /** What the watchdog does when the limit passes. */
    public void execute() {
        timedOut();
    }

    /** Called on the watchdog thread when the operation took too long. */
    public void timedOut() {
    }

    private static void insertIntoQueue(TaskBase node, long timeoutNanos, boolean hasDeadline) {
        if (queueHead == null) {
            queueHead = new TaskBase();
            Thread watchdog = new CleanupThread("Okio Watchdog");
            watchdog.setDaemon(true);
            watchdog.start();
        }
        long now = System.nanoTime();
        if (timeoutNanos != 0 && hasDeadline) {
            node.timeoutAt = now + Math.min(timeoutNanos, node.deadlineNanoTime() - now);
        } else if (timeoutNanos != 0) {
            node.timeoutAt = now + timeoutNanos;
        } else {
            node.timeoutAt = node.deadlineNanoTime();
        }
        long remaining = node.timeoutAt - now;
        TaskBase prev = queueHead;
        while (prev.next != null && remaining >= prev.next.timeoutAt - now) {
            prev = prev.next;
        }
        node.next = prev.next;
        prev.next = node;
        if (prev == queueHead) {
            queueCondition.signal();
        }
    }

    private static void removeFromQueue(TaskBase node) {
        for (TaskBase prev = queueHead; prev != null; prev = prev.next) {
            if (prev.next == node) {
                prev.next = node.next;
                node.next = null;
                return;
            }
        }
    }

    /**
     * Called by the watchdog with queueLock held: waits for the first node to time out and returns
     * it (taken out of the queue), returns null after a wait that needs a re-check, or returns
     * queueHead once the queue has stayed empty for the idle time.
     */
    public static TaskBase awaitTimeout() throws InterruptedException {
        TaskBase head = queueHead;
        TaskBase node = head.next;
        if (node == null) {
            long start = System.nanoTime();
            queueCondition.await(IDLE_TIMEOUT_NANOS, TimeUnit.NANOSECONDS);
            return head.next == null && System.nanoTime() - start >= IDLE_TIMEOUT_NANOS ? head : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            queueCondition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        head.next = node.next;
        node.next = null;
        node.inState = STATE_TIMED_OUT;
        return node;
    }
}

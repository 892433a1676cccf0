package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

/**
 * A future completed once from outside (the build's copy of Guava's AbstractFuture): set,
 * setException or cancel store the outcome with one compare-and-set, then wake the waiting threads
 * and run the listeners. Its fields are swapped through the atomic helper (ReferenceUpdaters).
 */
public class SettableFuture implements Future {
    private static final Object NULL = new Object();
    /** Pushes added listeners (the helper only swaps them for the spent marker). */
    private static final AtomicReferenceFieldUpdater LISTENERS = AtomicReferenceFieldUpdater.newUpdater(SettableFuture.class, FutureListener.class, "listeners");
    private static final SharedHelpers ATOMIC = new ReferenceUpdaters(
            AtomicReferenceFieldUpdater.newUpdater(FutureWaiter.class, Thread.class, "thread"),
            AtomicReferenceFieldUpdater.newUpdater(FutureWaiter.class, FutureWaiter.class, "next"),
            AtomicReferenceFieldUpdater.newUpdater(SettableFuture.class, FutureWaiter.class, "waiters"),
            AtomicReferenceFieldUpdater.newUpdater(SettableFuture.class, FutureListener.class, "listeners"),
            AtomicReferenceFieldUpdater.newUpdater(SettableFuture.class, Object.class, "value"));

    /** A failed outcome. */
    private static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /** A cancelled outcome. */
    private static final class Cancelled {
        final boolean interrupted;

        Cancelled(boolean interrupted) {
            this.interrupted = interrupted;
        }
    }

    /** The outcome, null until done. */
    public volatile Object value;
    /** The listeners, FutureListener.b once they have run. */
    public volatile FutureListener listeners;
    /** The waiting threads, FutureWaiter.TOMBSTONE once woken. */
    public volatile FutureWaiter waiters;

    /** Completes with result; false when already done. */
    public boolean set(Object result) {
        if (ATOMIC.onKeyMatch(this, null, result == null ? NULL : result)) {
            complete();
            return true;
        }
        return false;
    }

    /** Completes with the failure thrown; false when already done. */
    public boolean setException(Throwable thrown) {
        if (ATOMIC.onKeyMatch(this, null, new Failure(thrown))) {
            complete();
            return true;
        }
        return false;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (ATOMIC.onKeyMatch(this, null, new Cancelled(mayInterruptIfRunning))) {
            complete();
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancelled;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    /** Runs task on executor once the future is done (at once when it already is). */
    public void addListener(Runnable task, Executor executor) {
        FutureListener old = listeners;
        if (old != FutureListener.b) {
            FutureListener added = new FutureListener(task, executor);
            do {
                added.next = old;
                if (LISTENERS.compareAndSet(this, old, added)) {
                    return;
                }
                old = listeners;
            } while (old != FutureListener.b);
        }
        execute(task, executor);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        try {
            return get(-1L, null);
        } catch (TimeoutException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = unit == null ? 0L : System.nanoTime() + unit.toNanos(timeout);
        Object outcome = value;
        if (outcome != null) {
            return outcomeOf(outcome);
        }
        FutureWaiter node = new FutureWaiter();
        FutureWaiter head = waiters;
        while (head != FutureWaiter.TOMBSTONE) {
            ATOMIC.onItemMoved(node, head);
            if (ATOMIC.onNodeReplaced(this, head, node)) {
                while (true) {
                    if (unit == null) {
                        LockSupport.park(this);
                    } else {
                        long left = deadline - System.nanoTime();
                        if (left <= 0L) {
                            node.thread = null;
                            outcome = value;
                            if (outcome != null) {
                                return outcomeOf(outcome);
                            }
                            throw new TimeoutException();
                        }
                        LockSupport.parkNanos(this, left);
                    }
                    if (Thread.interrupted()) {
                        node.thread = null;
                        throw new InterruptedException();
                    }
                    outcome = value;
                    if (outcome != null) {
                        return outcomeOf(outcome);
                    }
                }
            }
            head = waiters;
        }
        return outcomeOf(value);
    }

    private static Object outcomeOf(Object outcome) throws ExecutionException {
        if (outcome instanceof Cancelled) {
            throw new CancellationException("Task was cancelled.");
        }
        if (outcome instanceof Failure) {
            throw new ExecutionException(((Failure) outcome).exception);
        }
        return outcome == NULL ? null : outcome;
    }

    /** Wakes every waiting thread, then runs the listeners in the order they were added. */
    private void complete() {
        FutureWaiter head;
        do {
            head = waiters;
        } while (!ATOMIC.onNodeReplaced(this, head, FutureWaiter.TOMBSTONE));
        for (FutureWaiter w = head; w != null && w != FutureWaiter.TOMBSTONE; w = w.next) {
            w.unpark();
        }
        FutureListener taken;
        do {
            taken = listeners;
        } while (!ATOMIC.onValidate(this, taken));
        FutureListener reversed = null;
        while (taken != null && taken != FutureListener.b) {
            FutureListener next = taken.next;
            taken.next = reversed;
            reversed = taken;
            taken = next;
        }
        for (FutureListener l = reversed; l != null; l = l.next) {
            execute(l.task, l.executor);
        }
    }

    private static void execute(Runnable task, Executor executor) {
        try {
            executor.execute(task);
        } catch (RuntimeException e) {
            // A rejected or failing executor must not stop the other listeners.
        }
    }
}

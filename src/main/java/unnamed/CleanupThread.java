/*
 * Runs a loop that takes one task at a time from TaskBase while holding TaskBase.queueLock and
 * runs it after releasing the lock. A null task or an interrupt only restarts the loop. The thread
 * ends when the queue returns its head marker.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class CleanupThread extends Thread {
    public CleanupThread(String namePrefix) {
        super(namePrefix);
    }

    @Override
    public final void run() {
        while (true) {
            try {
                TaskBase task;
                ReentrantLock lock = TaskBase.queueLock;
                lock.lock();
                try {
                    task = TaskBase.awaitTimeout();
                    // Reaching the head marker ends the thread.
                    if (task == TaskBase.queueHead) {
                        TaskBase.queueHead = null;
                        return;
                    }
                } finally {
                    lock.unlock();
                }
                // execute runs with the lock released, so a long task does not stop other threads
                // from using the queue.
                if (task == null) continue;
                task.execute();
            } catch (InterruptedException interruptedException) {
                continue;
            }
        }
    }
}

/*
 * Stops a group of background work in one step: clears the running flag, calls shutdownNow on the
 * executor, then cancels every Cancellable in tasks. Both mode branches perform the same steps, so
 * mode does not change behaviour.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ShutdownTask implements Runnable {

    public final ArrayList tasks;

    public final ExecutorService executor;

    public final AtomicBoolean running;

    public final int mode;

    public ShutdownTask(AtomicBoolean atomicBoolean, ExecutorService executorService, ArrayList arrayList, int i) {
        this.mode = i;
        this.running = atomicBoolean;
        this.executor = executorService;
        this.tasks = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        ArrayList arrayList = this.tasks;
        ExecutorService executorService = this.executor;
        AtomicBoolean atomicBoolean = this.running;
        switch (i) {
            case 0:
                // Clearing the flag first means it already reads false when shutdownNow interrupts
                // running tasks.
                atomicBoolean.set(false);
                executorService.shutdownNow();
                // Iterates the result of Collections2.toList rather than tasks itself; each
                // element must be a Cancellable or the cast throws.
                Iterator it = Collections2.toList(arrayList).iterator();
                while (it.hasNext()) {
                    ((Cancellable) it.next()).cancel();
                }
                return;
            default:
                atomicBoolean.set(false);
                executorService.shutdownNow();
                Iterator it2 = Collections2.toList(arrayList).iterator();
                while (it2.hasNext()) {
                    ((Cancellable) it2.next()).cancel();
                }
                return;
        }
    }
}

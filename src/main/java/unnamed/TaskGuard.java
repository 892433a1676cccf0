/*
 * Pairs a reference that starts null with a Lock; runInScope runs a parser through a scope job
 * that carries this guard.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class TaskGuard {
    public final AtomicReference current;
    public final Lock guard;

    public TaskGuard() {
        AtomicReference<Object> atomicReference = new AtomicReference<>(null);
        this.current = atomicReference;
        this.guard = new Lock();
    }

    public static Object runInScope(TaskGuard taskGuard, Parser parser, Continuation continuation) {
        // The ScopeJob gets mode 2 and a null third argument.
        return MiniMaxSpeechUtils.runInScope(new ScopeJob(taskGuard, parser, null, 2), continuation);
    }
}

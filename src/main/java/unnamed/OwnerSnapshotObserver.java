package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The owner's observer of state reads during layout and draw: observeReads runs a block for a
 * scope (a layout node, a coordinator) and, once snapshot state changes are applied, calls the
 * scope's onChanged callback so the scope is measured or drawn again.
 */
public final class OwnerSnapshotObserver {
    /** Runs blocks for scopes and calls back the scopes when state changes are applied. */
    public static final class Observer {
        private final Map<Object, Object> scopes = new IdentityHashMap<>();
        private boolean started;
        private final Object lock = new Object();

        /** Starts listening for applied state changes. */
        public void start() {
            synchronized (lock) {
                if (started) {
                    return;
                }
                started = true;
            }
            Snapshots.registerApplyObserver((BiActionHandler) (changed, snapshot) -> {
                onApplied();
                return Unit.INSTANCE;
            });
        }

        private void onApplied() {
            Object[][] pending;
            synchronized (lock) {
                if (scopes.isEmpty()) {
                    return;
                }
                pending = new Object[scopes.size()][];
                int i = 0;
                for (Map.Entry<Object, Object> e : scopes.entrySet()) {
                    pending[i++] = new Object[] {e.getKey(), e.getValue()};
                }
                scopes.clear();
            }
            for (Object[] entry : pending) {
                Composer.invokeLambda(entry[1], entry[0]);
            }
        }

        /** Runs block; when state changes are applied later, onChanged is called with scope. */
        public void observeReads(Object scope, Object onChanged, Object block) {
            start();
            synchronized (lock) {
                scopes.put(scope, onChanged);
            }
            Composer.invokeLambda0(block);
        }

        /** Same as observeReads. */
        public void observe(Object scope, Object onChanged, Object block) {
            observeReads(scope, onChanged, block);
        }

        /** Stops calling back scope. */
        public void clear(Object scope) {
            synchronized (lock) {
                scopes.remove(scope);
            }
        }

        /** Stops calling back every scope for which predicate holds. */
        public void clearIf(java.util.function.Predicate<Object> predicate) {
            synchronized (lock) {
                scopes.keySet().removeIf(predicate);
            }
        }
    }

    public final Observer observer = new Observer();

    /** Runs block for a layout node; changes it read call onChanged with the node. */
    public void observeReads(Object scope, Object onChanged, Object block) {
        observer.observeReads(scope, onChanged, block);
    }

    /** Forgets the scopes that are no longer attached. */
    public void clearInvalidObservations() {
        observer.clearIf(scope -> scope instanceof Key && !((Key) scope).isAttached());
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The recomposer: remembers which recompose scopes read which state objects, turns state writes
 * into invalid scopes, and re-runs the invalid scopes on the next frame, outermost first.
 */
public final class Recomposition {
    public final Object stateLock = new Object();
    /** Current phase, readable as state. */
    public final ParcelableMutableState phase = new ParcelableMutableState(RecomposerPhase.Idle, AdjustmentMode.referential);
    /** Changed state objects reported by an apply observer, not yet turned into invalidations. */
    public final ValueList pendingChanges = new ValueList();
    /** Scopes waiting to be recomposed. */
    public final LinkedHashSet<RecomposeScope> pending = new LinkedHashSet<>();
    public final CoroutineContext context;
    /** Locals every composition of this recomposer starts with. */
    public State rootLocals;

    final IdentityHashMap<Object, Set<RecomposeScope>> readers = new IdentityHashMap<>();
    final IdentityHashMap<RecomposeScope, Set<Object>> reads = new IdentityHashMap<>();
    boolean frameScheduled;
    Handler handler;

    public Recomposition(CoroutineContext context) {
        this.context = context;
        Snapshots.registerApplyObserver(new ApplyObserver(this));
    }

    /** Records that scope read state during its last composition. */
    public final void recordRead(Object state, RecomposeScope scope) {
        synchronized (stateLock) {
            readers.computeIfAbsent(state, k -> Collections.newSetFromMap(new IdentityHashMap<>())).add(scope);
            reads.computeIfAbsent(scope, k -> Collections.newSetFromMap(new IdentityHashMap<>())).add(state);
        }
    }

    /** Forgets the reads of scope; it records them again when it composes. */
    public final void clearReads(RecomposeScope scope) {
        synchronized (stateLock) {
            Set<Object> states = reads.remove(scope);
            if (states != null) {
                for (Object state : states) {
                    Set<RecomposeScope> set = readers.get(state);
                    if (set != null) {
                        set.remove(scope);
                        if (set.isEmpty()) {
                            readers.remove(state);
                        }
                    }
                }
            }
        }
    }

    /** A state object was written: every scope that read it becomes invalid. */
    public final void onStateWritten(Object state) {
        ArrayList<RecomposeScope> scopes;
        synchronized (stateLock) {
            Set<RecomposeScope> set = readers.get(state);
            if (set == null || set.isEmpty()) {
                return;
            }
            scopes = new ArrayList<>(set);
        }
        for (RecomposeScope scope : scopes) {
            invalidate(scope);
        }
    }

    public final void invalidate(RecomposeScope scope) {
        synchronized (stateLock) {
            scope.invalid = true;
            pending.add(scope);
            phase.setValue(RecomposerPhase.PendingWork);
        }
        scheduleFrame();
    }

    /** Posts a frame that recomposes the pending scopes; returns nothing to resume. */
    public final Object nextContinuation() {
        synchronized (stateLock) {
            if (!pending.isEmpty()) {
                scheduleFrame();
            }
        }
        return null;
    }

    final void scheduleFrame() {
        synchronized (stateLock) {
            if (frameScheduled) {
                return;
            }
            frameScheduled = true;
        }
        Looper main = Looper.getMainLooper();
        if (main != null) {
            if (handler == null) {
                handler = new Handler(main);
            }
            handler.post(this::runFrame);
        } else {
            runFrame();
        }
    }

    /** Recomposes every invalid scope, parents before children, until none is left. */
    public final void runFrame() {
        synchronized (stateLock) {
            frameScheduled = false;
        }
        for (int round = 0; round < 100; round++) {
            ArrayList<RecomposeScope> batch;
            synchronized (stateLock) {
                if (pending.isEmpty()) {
                    break;
                }
                batch = new ArrayList<>(pending);
                pending.clear();
            }
            batch.sort((a, b) -> Integer.compare(depth(a), depth(b)));
            for (RecomposeScope scope : batch) {
                Composer composer = scope.owner;
                if (composer == null || !scope.invalid || composer.composing) {
                    continue;
                }
                scope.invalid = true;
                if (!composer.recomposeScope(scope)) {
                    scope.release();
                }
            }
        }
        synchronized (stateLock) {
            if (pending.isEmpty()) {
                phase.setValue(RecomposerPhase.Idle);
            }
        }
    }

    static int depth(RecomposeScope scope) {
        int d = 0;
        for (Composer.SlotGroup g = scope.group; g != null; g = g.parent) {
            d++;
        }
        return d;
    }

    /** Turns applied state changes into invalid scopes. */
    static final class ApplyObserver {
        final Recomposition recomposer;

        ApplyObserver(Recomposition recomposer) {
            this.recomposer = recomposer;
        }

        public Object invoke(Object changed, Object snapshot) {
            for (Object state : (Iterable<?>) changed) {
                recomposer.onStateWritten(state);
            }
            return Unit.INSTANCE;
        }
    }
}

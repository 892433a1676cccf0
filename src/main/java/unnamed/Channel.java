package unnamed;

import java.util.ArrayList;

/**
 * A state whose value is computed from other states (derivedStateOf): the calculation runs on the
 * first read and again after any state was written; readers of this state also depend on the
 * states the calculation read, so they recompose when those change.
 */
public final class Channel implements Readable {
    public final Action calculation;
    public final EqualityChecker policy;
    Object value;
    long version = -1L;
    final ArrayList<Object> dependencies = new ArrayList<>();
    boolean computing;

    public Channel(Action calculation, EqualityChecker policy) {
        this.calculation = calculation;
        this.policy = policy;
    }

    final void recordDependency(Object state) {
        if (!dependencies.contains(state)) {
            dependencies.add(state);
        }
    }

    @Override
    public final Object getValue() {
        if (computing) {
            throw new IllegalStateException("Derived state " + this + " read itself while being calculated");
        }
        long now = Snapshots.writeVersion;
        if (version != now) {
            dependencies.clear();
            computing = true;
            Snapshots.pushReadObserver(this);
            Object fresh;
            try {
                fresh = calculation.invoke();
            } finally {
                Snapshots.popReadObserver(this);
                computing = false;
            }
            if (version < 0 || policy == null || !policy.c(value, fresh)) {
                value = fresh;
            }
            version = now;
        }
        // The reader depends on what the calculation read.
        for (Object state : dependencies) {
            Snapshots.notifyRead(state);
        }
        return value;
    }

    @Override
    public final String toString() {
        return "DerivedState(value=" + (version < 0 ? "<Not calculated>" : value) + ")@" + hashCode();
    }
}

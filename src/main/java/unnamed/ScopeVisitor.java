package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Visits the waiters of a ChangeApplier after a snapshot applied changes (kind 13): a waiter whose
 * reads include one of the changed objects is taken off the registry (its reads cleared) and
 * added to the tracker's list, for the caller to resume once the visit is over.
 */
public final class ScopeVisitor {
    public final Set changed;
    public final ChangeApplier applier;
    public final HostnamePatternHolder tracker;
    public final int kind;

    public ScopeVisitor(Set changed, ChangeApplier applier, HostnamePatternHolder tracker, int kind) {
        this.changed = changed;
        this.applier = applier;
        this.tracker = tracker;
        this.kind = kind;
    }

    public void visit(Object waiter) {
        Object reads = applier.observers.get(waiter);
        if (reads == null) {
            return;
        }
        boolean hit = false;
        if (reads instanceof Collection) {
            for (Object read : (Collection) reads) {
                if (changed.contains(read)) {
                    hit = true;
                    break;
                }
            }
        } else {
            hit = changed.contains(reads);
        }
        if (!hit) {
            return;
        }
        applier.observers.m(waiter, null);
        ArrayList woken = (ArrayList) tracker.value;
        if (woken == null) {
            woken = new ArrayList();
            tracker.value = woken;
        }
        woken.add(waiter);
    }
}

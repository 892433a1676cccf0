/*
 * Performs a future's low-level field operations through caller-supplied
 * AtomicReferenceFieldUpdaters. A waiter's thread and next link are written with lazySet. The
 * future's listener, value and waiter-node fields change only through compareAndSet, which returns
 * false and leaves the field untouched when it no longer holds the expected reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReferenceUpdaters extends SharedHelpers {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater casNextUpdater;
    public final AtomicReferenceFieldUpdater waiterUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public ReferenceUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater casNextUpdater, AtomicReferenceFieldUpdater waiterUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.casNextUpdater = casNextUpdater;
        this.waiterUpdater = waiterUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void onItemMoved(FutureWaiter delegate, FutureWaiter item) {
        // lazySet is an ordered store that costs less than a volatile write but gives no fence
        // against later loads.
        this.nextUpdater.lazySet(delegate, item);
    }

    @Override // unnamed.SharedHelpers
    public final void onItemBlocked(FutureWaiter item, Thread value) {
        this.threadUpdater.lazySet(item, value);
    }

    @Override // unnamed.SharedHelpers
    public final boolean onValidate(SettableFuture updater, FutureListener key) {
        // Swaps the waiter field from key to FutureListener.b only if it still holds key.
        return this.waiterUpdater.compareAndSet(updater, key, FutureListener.b);
    }

    @Override
    public final boolean onKeyMatch(SettableFuture key, Object value, Object expected) {
        // The parameter names are reversed: the field must still hold value, by reference, and it
        // is then set to expected.
        return this.valueUpdater.compareAndSet(key, value, expected);
    }

    @Override
    public final boolean onNodeReplaced(SettableFuture updater, FutureWaiter current, FutureWaiter newNode) {
        // Succeeds only if the field still holds current; otherwise it leaves the field as it is
        // and returns false.
        return this.casNextUpdater.compareAndSet(updater, current, newNode);
    }
}

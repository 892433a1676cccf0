/*
 * Runnable that adds one to a shared integer state each time it runs; the stored kind selects a
 * branch, but every branch does the same increment.
 */
package unnamed;

public final class CounterIncrementTask implements Runnable {
    public final int kind;
    public final ParcelableMutableIntState counter;

    public CounterIncrementTask(ParcelableMutableIntState counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ParcelableMutableIntState counter = this.counter;
        // Cases 0, 1 and default are identical, so any kind value, including unknown ones,
        // increments by exactly one.
        switch (kind) {
            case 0: {
                counter.setIntValue(counter.getIntValue() + 1);
                return;
            }
            case 1: {
                 counter.setIntValue(counter.getIntValue() + 1);
                 return;
            }
            default: {
                counter.setIntValue(counter.getIntValue() + 1);
                return;
            }
        }
    }
}

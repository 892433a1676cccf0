/*
 * Node that forwards a Duration to its dispatcher each time the reported value differs from the
 * last one it saw.
 */
package unnamed;

public final class ClockSyncedNode
extends ModifierNode
implements DurationListener {
    public ConfigSource dispatcher;
    public long timestamp;

    @Override
    public final boolean isSticky() {
        return true;
    }

    @Override
    public final void onDuration(long l) {
        if (!Duration.areEqual(this.timestamp, l)) {
            this.dispatcher.invoke(new Duration(l));
            // Recorded only after invoke returns, so if invoke throws, the same value is forwarded
            // again on the next call.
            this.timestamp = l;
        }
    }
}

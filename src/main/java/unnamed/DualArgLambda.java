package unnamed;

import java.util.List;

/**
 * The dispose effect of a multiplexed content entry (kind 21): when the entry leaves the
 * composition it is removed from the host's list of entries.
 */
public final class DualArgLambda implements ConfigSource {
    public final int kind;
    public final SignalRecord record;
    public final List entries;

    public DualArgLambda(int kind, SignalRecord record, List entries) {
        this.kind = kind;
        this.record = record;
        this.entries = entries;
    }

    @Override
    public final Object invoke(Object scope) {
        SignalRecord record = this.record;
        List entries = this.entries;
        return (DisposableResource) () -> entries.remove(record);
    }
}

package unnamed;

import java.util.function.Consumer;

/**
 * Stateless result receivers chosen by kind: 2 reports a discovery served from the in-memory
 * cache (hidden: no scan ran), 3 logs the journal's reply to a detail-mode change; kind 0 (log storage attach) expects
 * no reply.
 */
public final class StateConsumer implements Consumer {
    public final int kind;

    public StateConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 2:
                Analytics.logEvent("discovery", "scan_progress", "OBSERVED", "source=memory");
                ((ProgressReporter) value).markHidden(null);
                return;
            case 3: {
                FlagWithLabel reply = (FlagWithLabel) value;
                Analytics.logEvent("diagnostics", "detail_mode_applied", reply.enabled ? "OBSERVED" : "UNCONFIRMED",
                        reply.label == null ? "" : reply.label);
                return;
            }
            default:
                return;
        }
    }
}

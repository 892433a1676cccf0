package unnamed;

import java.util.function.Consumer;

/**
 * Result adapters chosen by kind. 7 turns a log control StatusMessage into a LogUiAction for
 * target (a MainThreadConsumer); 11 and 12 pass values on to target, which log storage tasks also
 * read directly; 8 records that the journal was flushed before a restart; 4 reports to a ProgressReporter
 * that a DEX scan started for the install identity held in target.
 */
public final class CallbackConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public CallbackConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 4:
                Analytics.logEvent("discovery", "scan_progress", "OBSERVED", "cold_scan_started");
                ((ProgressReporter) value).onScanStarted((FileSpec) target);
                return;
            case 7: {
                StatusMessage message = (StatusMessage) value;
                ((Consumer) target).accept(new LogUiAction(message.message, message.success));
                return;
            }
            case 8: {
                StatusMessage message = (StatusMessage) value;
                Analytics.logEvent("restart", "log_flush", message.success ? "OBSERVED" : "UNCONFIRMED",
                        message.complete ? "flushed_before_restart" : "flush_unconfirmed");
                return;
            }
            default:
                ((Consumer) target).accept(value);
        }
    }
}

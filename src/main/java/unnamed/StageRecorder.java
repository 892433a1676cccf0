package unnamed;

import java.util.function.Consumer;

/**
 * Receives the stage lines of one AI analysis (kind 0: "stage=… kind=… status=… chars=…") and
 * records each as an observed event of the analysis trace log.
 */
public final class StageRecorder implements Consumer<String> {
    public final int kind;

    public StageRecorder(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(String line) {
        TelemetryUtils.logObservedEvent("analytics_ai_analysis", "stage", "OBSERVED", line);
    }
}

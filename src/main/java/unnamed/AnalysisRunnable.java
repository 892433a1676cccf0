package unnamed;

/** Runs one AI analysis on the calling thread, leaving the answer or the failure in the given one-element arrays. */
public final class AnalysisRunnable implements Runnable {
    public final AnalysisRun run;
    public final String[] result;
    public final Exception[] error;
    public final int kind;

    public AnalysisRunnable(AnalysisRun run, String[] result, Exception[] error, int kind) {
        this.run = run;
        this.result = result;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            result[0] = run.analyze();
        } catch (Exception e) {
            error[0] = e;
        }
    }
}

package unnamed;

/** Checks and reports of the module's own state. */
public final class Diagnostics {
    private Diagnostics() {
    }

    /** Records an observed outcome of a feature step in the journal. */
    public static void report(String feature, String stage, String outcome, String text) {
        Analytics.logEvent(feature, stage, outcome, text);
    }

    /** Fails with an IllegalStateException carrying message. */
    public static Void fail(String message) {
        throw new IllegalStateException(message);
    }
}

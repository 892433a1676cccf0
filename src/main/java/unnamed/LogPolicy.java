package unnamed;

/** Which journal entries belong to detail mode only. */
public final class LogPolicy {
    private LogPolicy() {
    }

    /** DEBUG entries and the "detail" and "invocation" kinds are logged only in detail mode. */
    public static boolean isDetailOnly(String kind, int level) {
        return level <= Analytics.DEBUG || "detail".equals(kind) || "invocation".equals(kind);
    }
}

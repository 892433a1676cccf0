package unnamed;

/** Checks on results passed to resumed frames. */
public final class ResultChecks {
    private ResultChecks() {
    }

    /** Rethrows the exception of a failed result; any other value passes. */
    public static void throwOnFailure(Object result) {
        StringUtils.unwrapOrThrow(result);
    }
}

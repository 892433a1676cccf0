package unnamed;

/** Failures of operations a snapshot kind does not support (nesting under a read-only snapshot). */
public final class Guards {
    private Guards() {
    }

    /** Always throws: the operation is not supported on this snapshot. */
    public static void fail() {
        throw new IllegalStateException("Unsupported operation on a read-only snapshot");
    }
}

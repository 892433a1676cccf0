package unnamed;

/**
 * A mutable long that a lambda or suspend frame shares with the code that made it (Kotlin's
 * Ref.LongRef): writes made inside are seen outside.
 */
public final class ContinuationSink {
    public long value;
}

package unnamed;

import java.io.Closeable;

/** Closing streams at the end of a use block (Kotlin's closeFinally). */
public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * Closes the stream. When the block failed with {@code cause}, a failure to close is added to
     * it as suppressed instead of replacing it; otherwise the close failure is thrown.
     */
    public static void closeWithCause(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}

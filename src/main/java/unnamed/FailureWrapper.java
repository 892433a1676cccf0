package unnamed;

import java.io.Serializable;

/**
 * The failed form of a result passed to resumeWith (Kotlin's Result.Failure): holds the exception
 * in place of a value, so a resumed frame can rethrow it.
 */
public class FailureWrapper implements Serializable {
    public final Throwable exception;

    public FailureWrapper(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FailureWrapper && java.util.Objects.equals(exception, ((FailureWrapper) other).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ')';
    }
}

package unnamed;

/**
 * A failed result (Kotlin's Result.Failure) under the name some callers create it: it is a
 * {@link FailureWrapper}, so a continuation resumed with it resumes with the exception.
 */
public final class FailureResult extends FailureWrapper {
    public FailureResult(Throwable exception) {
        super(exception);
    }
}

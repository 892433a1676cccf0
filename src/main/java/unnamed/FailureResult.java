package unnamed;

import java.io.Serializable;

/** The failed form of a caught computation's result: holds the exception in place of a value. */
public final class FailureResult implements Serializable {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FailureResult && java.util.Objects.equals(this.exception, ((FailureResult) other).exception);
    }

    @Override
    public int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + this.exception + ')';
    }
}

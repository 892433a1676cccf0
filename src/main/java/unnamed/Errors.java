package unnamed;

public abstract class Errors {
  /**
   * Declared to return Void so a call can stand where a value is expected, but it always throws.
   */
  public static final Void failStateVoid(String message) {
    throw new IllegalStateException(message);
  }

  public static final void failIndexOutOfBounds(String message) {
    throw new IndexOutOfBoundsException(message);
  }

  public static final void failState(String message) {
    throw new IllegalStateException(message);
  }

  public static final void failArgument(String message) {
    throw new IllegalArgumentException(message);
  }

  /** Throws an IllegalStateException whose message is message followed by value. */
  public static final void throwIllegalStateFor(Object value, String message) {
    throw new IllegalStateException(message + value);
  }

  /** Throws an IllegalArgumentException with message. */
  public static final void illegalArgument(String message) {
    throw new IllegalArgumentException(message);
  }

  /** Same as failState, under the name HookSupport uses. */
  /** Fails for a value that no branch of a when expects. */
  public static final void unexpected() {
    throw new kotlin.NoWhenBranchMatchedException();
  }

  public static final void illegalState(String message) {
    failState(message);
  }

  /** Throws an IllegalStateException with message followed by value. */
  public static final void illegalStateWith(Object value, String message) {
    throw new IllegalStateException(message + value);
  }

  /** Throws an IllegalArgumentException with message. */
  public static final void throwIllegalArgument(String message) {
    throw new IllegalArgumentException(message);
  }

  /** Throws an IllegalStateException with message. */
  public static final void throwIllegalState(String message) {
    throw new IllegalStateException(message);
  }

  /** A when over an enum or sealed type met a value it has no branch for. */
  public static final void noWhenBranch() {
    throw new IllegalStateException("no when branch matched");
  }

  /** Throws the IllegalStateException of a check that failed after an earlier report. */
  public static final void fail() {
    throw new IllegalStateException("check failed");
  }

  /** An IllegalStateException with message, for the caller to throw. */
  public static final IllegalStateException error(String message) {
    return new IllegalStateException(message);
  }
}

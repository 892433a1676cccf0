package unnamed;

/**
 * Holds only static helpers and has no instance state.
 */
public abstract class IllegalStateUtils {

  /**
   * Throws an [IllegalStateException] with the [message].
   */
  public static final void fail(String message) {
    throw new IllegalStateException(message);
  }
}

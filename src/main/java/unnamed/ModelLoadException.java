/*
 * An illegal-argument error carrying a code from 1 to 3, whose constant name becomes the message;
 * any other code throws NullPointerException instead.
 */
package unnamed;

public final class ModelLoadException extends IllegalArgumentException {
  public final int code;

  public ModelLoadException(int code) {
    super(switch (code) {
      case 1 -> "MODEL_MISSING";
      case 2 -> "SETTINGS_INVALID";
      case 3 -> "SOURCE_INVALID";
      default -> throw new NullPointerException();
    });
    this.code = code;
  }
}

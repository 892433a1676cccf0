/*
 * Wraps a single packed int. Equality and hash depend only on that int, so any two instances
 * holding the same bits are equal. toString builds its text with Format.surround.
 */
package unnamed;

public final class PointerKeyboardModifiers {

  public final int packedValue;

  public PointerKeyboardModifiers(int packedValue) {
    this.packedValue = packedValue;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof PointerKeyboardModifiers && this.packedValue == ((PointerKeyboardModifiers) other).packedValue;
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(packedValue);
  }

  @Override
  public String toString() {
    return Format.surround(packedValue, "PointerKeyboardModifiers(packedValue=", ")");
  }
}

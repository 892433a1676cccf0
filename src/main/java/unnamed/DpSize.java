/*
 * Value type that packs a width and a height as two 32-bit float bit patterns in one long, with
 * the width in the high half and the height in the low half. Equality and hashing compare only the
 * packed bits. toString prints both halves through DpText joined by " x ", or a fixed name for one
 * reserved packed value.
 */
package unnamed;

public final class DpSize {
  public final long packedValue;

  public static final float unpackWidth(long packed) {
    return Float.intBitsToFloat((int) (packed >> 32));
  }

  public static final float unpackHeight(long packed) {
    return Float.intBitsToFloat((int) (packed & 4294967295L));
  }

  @Override
  public final boolean equals(Object other) {
    return (other instanceof DpSize) && this.packedValue == ((DpSize) other).packedValue;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(this.packedValue);
  }

  @Override
  public final String toString() {
    long value = this.packedValue;
    return value == 9205357640488583168L ? "DpSize.Unspecified" : StringConcat.concat(DpText.describe(unpackWidth(value)), " x ", DpText.describe(unpackHeight(value)));
  }

  public DpSize(long packedValue) {
    this.packedValue = packedValue;
  }
}

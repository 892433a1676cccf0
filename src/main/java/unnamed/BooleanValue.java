package unnamed;

/**
 * A boolean encoded value (value type 0x1f); TRUE and FALSE are the shared instances.
 */
public final class BooleanValue implements Orderable, Comparable {
  public static final BooleanValue TRUE = new BooleanValue(true);
  public static final BooleanValue FALSE = new BooleanValue(false);
  public final boolean value;

  public BooleanValue(boolean value) {
    this.value = value;
  }

  /** A boolean encoded value (value type 0x1f). */
  @Override
  public int valueType() {
    return 0x1f;
  }

  @Override
  public int compareTo(Object other) {
    Ranked that = (Ranked) other;
    if (that.valueType() != valueType()) {
      return Integer.compare(valueType(), that.valueType());
    }
    return Boolean.compare(value, ((BooleanValue) that).value);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof BooleanValue && ((BooleanValue) other).value == value;
  }

  @Override
  public int hashCode() {
    return Boolean.hashCode(value);
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}

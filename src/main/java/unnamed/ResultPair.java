/*
 * An immutable pairing of a ResultKey with its value.
 */
package unnamed;

public final class ResultPair {
  public final ResultKey key;

  public final Object value;

  public ResultPair(ResultKey key, Object value) {
    this.key = key;
    this.value = value;
  }
}

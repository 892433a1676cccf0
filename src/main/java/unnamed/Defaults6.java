/*
 * Holds a zero constant; loading the class builds one IntHolder(0) and keeps no reference to it.
 */
package unnamed;

public abstract class Defaults6 {
  public static final int ZERO = 0;

  static {
    new IntHolder(0);
  }
}

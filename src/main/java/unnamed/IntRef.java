/*
 * A mutable int holder that starts at 0; its toString shows the value and the object's hash code
 * in hex.
 */
package unnamed;

public final class IntRef {
   public int element = 0;

   @Override
   public String toString() {
      String decimal = Integer.toString(this.element);
      String hexString = Integer.toString(hashCode(), 16);
      return "IntRef(element = " + decimal + ")@" + hexString;
   }
}

/*
 * Holds a single shared AdjustmentMode constant.
 */
package unnamed;

public final class Opcodes {
   /**
    * Built from 29.
    */
   public static final AdjustmentMode LIST_TYPE = new AdjustmentMode(29);
}

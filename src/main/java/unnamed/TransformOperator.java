/*
 * Context element exposing a scale, with its key defaulting to AdjustmentMode.KEY.
 */
package unnamed;

public interface TransformOperator extends Element {
   float getScale();

   @Override
   default ContextKey getKey() {
      return AdjustmentMode.KEY;
   }
}

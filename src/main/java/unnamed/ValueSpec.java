/*
 * Builds a value within a scroll scope; clickable and enabled default to true, while activity and
 * scaling are left to implementers.
 */
package unnamed;

public interface ValueSpec {
   Object build(ScrollPriority scope, BiActionHandler block, BaseContinuation continuation);

   default boolean isClickable() {
      return true;
   }

   default boolean isEnabled() {
      return true;
   }

   boolean isActive();

   float scale(float value);
}

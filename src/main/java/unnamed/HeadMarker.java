/*
 * Marker modifier node with no state of its own; toString shows it as "<Head>".
 */
package unnamed;

public final class HeadMarker extends ModifierNode {
   public HeadMarker() {
   }

   @Override
   public String toString() {
      return "<Head>";
   }
}

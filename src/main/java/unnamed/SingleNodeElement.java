/*
 * Modifier element that returns the owner's existing node from create rather than building one,
 * and whose update does nothing.
 */
package unnamed;

public final class SingleNodeElement extends ModifierNodeElement {
   public SingleNodeElement(FocusManagerOwner owner) {
      this.owner = owner;
   }

   @Override
   public ModifierNode create() {
      return this.owner.node;
   }

   @Override
   public void update(ModifierNode node) {
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      // Equality is by identity only, while the hash comes from the owner's node, so two elements
      // over one owner hash alike but are unequal.
      if (other == this) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public int hashCode() {
      return this.owner.node.hashCode();
   }

   public final FocusManagerOwner owner;
}

/*
 * Modifier element that creates an IdentityNode holding its key, and on update writes its key into
 * the existing node.
 */
package unnamed;

final class IdentityNodeElement extends ModifierNodeElement {
   public IdentityNodeElement(BiActionHandler key) {
      this.key = key;
   }

   @Override
   public ModifierNode create() {
      return new IdentityNode(this.key);
   }

   @Override
   public void update(ModifierNode node) {
      IdentityNode identityNode = (IdentityNode)node;
      identityNode.key = this.key;
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      if (this != other) {
         // Keys compare by reference, so two elements with equal but distinct keys are not equal.
         same = other instanceof IdentityNodeElement && this.key == ((IdentityNodeElement)other).key;
      } else {
         same = true;
      }

      return same;
   }

   @Override
   public int hashCode() {
      // Hash comes from the key's hashCode, so equal elements hash alike; a null key throws
      // NullPointerException here.
      return this.key.hashCode();
   }

   public final BiActionHandler key;
}

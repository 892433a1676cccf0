/*
 * A named descriptor with a set of annotations and no generic signature.
 */
package unnamed;

import java.util.Set;

public final class NamedDescriptor extends DescriptorBase {
   /**
    * A shared type tag built from 11.
    */
   public static final TypeTag NAME_TYPE = new TypeTag(11);
   public final String name;
   public final String descriptor;
   public final Set annotations;

   /**
    * The constructor takes the descriptor before the name, so calls must keep that order. The
    * stored annotations are the set that SetFactory.shared.copyOf returns, not the argument
    * itself.
    */
   public NamedDescriptor(String descriptor, String name, Set annotations) {
      this.descriptor = descriptor;
      this.annotations = SetFactory.shared.copyOf(annotations);
      this.name = name;
   }

   @Override
   public final String getDescriptor() {
      return this.descriptor;
   }

   @Override
   public final Set getAnnotations() {
      return this.annotations;
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final String getGenericSignature() {
      // Always null.
      return null;
   }
}

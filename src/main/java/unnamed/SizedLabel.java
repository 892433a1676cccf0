/*
 * Unresolved label that carries only a size. It reports kind 5 and returns null for its tag, name
 * and description.
 */
package unnamed;

public final class SizedLabel extends BaseLabel implements Unresolved {
   public final int size;

   public SizedLabel(int size) {
      this.size = size;
   }

   @Override
    public final int getSize() {
      return this.size;
   }

   @Override
   public final String getTag() {
      return null;
   }

   @Override
    public final int getKind() {
      return 5;
   }

   @Override
    public final String getName() {
      return null;
   }

   @Override
    public final String getDescription() {
      return null;
   }
}

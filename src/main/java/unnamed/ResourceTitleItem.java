/*
 * Supplies a list title by looking up a string resource id in the host's resources each time
 * getTitle is called.
 */
package unnamed;

public final class ResourceTitleItem extends ResourceItemBase {
   public final ListSourceState host;
   public final int resId;

   public ResourceTitleItem(ListSourceState host, int resId) {
      this.host = host;
      this.resId = resId;
   }

   @Override
   public final String getTitle() {
      return this.host.resources.getString(this.resId);
   }
}

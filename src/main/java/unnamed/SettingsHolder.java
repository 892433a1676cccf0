/*
 * Wraps a drag-start interaction as a Provider2 and keeps it unchanged.
 */
package unnamed;

public final class SettingsHolder implements Provider2 {

   public final DragStartInteraction delegate;

   public SettingsHolder(DragStartInteraction delegate) {
      this.delegate = delegate;
   }
}

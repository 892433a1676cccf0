package unnamed;

/**
 * Only carries the delegate; it has no behaviour of its own.
 */
public final class SettingsHolder implements Provider2 {

   public final c90 delegate;

   public SettingsHolder(c90 delegate) {
      this.delegate = delegate;
   }
}

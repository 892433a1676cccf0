package unnamed;

/**
 * Only carries the delegate; it has no behaviour of its own.
 */
public final class SettingsHolder implements Provider2 {

   public final SettingsDelegate delegate;

   public SettingsHolder(SettingsDelegate delegate) {
      this.delegate = delegate;
   }
}

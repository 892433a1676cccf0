/*
 * Mutable holder of a settings config plus enabled and changed flags.
 */
package unnamed;

public final class SettingsState {
   public SettingsValues config;
   public boolean enabled;
   public boolean changed;
}

/*
 * Writes a boolean toggle into SettingsStore under one of four keys chosen by kind: 0, 1 and 2
 * each map to a fixed key, and any other kind falls through to the router key.
 */
package unnamed;

public final class DownloadToggleHandler implements ConfigSource {
   public final int kind;
   public final SettingsStore settings;

   public DownloadToggleHandler(SettingsStore settings, int kind) {
      this.kind = kind;
      this.settings = settings;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      SettingsStore settings = this.settings;
      // Unboxing cast: a null or non-Boolean value throws before anything is written.
      boolean enabled = (Boolean) value;
      switch (kind) {
         case 0:
            settings.putBoolean("show_download_controls", enabled);
            return unit;
         case 1:
            settings.putBoolean("share_download_entry", enabled);
            return unit;
         case 2:
            settings.putBoolean("download_custom_name", enabled);
            return unit;
         default:
            settings.putBoolean("enable_download_router", enabled);
            return unit;
      }
   }
}

/*
 * Defers applying a backup payload's config diff to a settings store. Kind 0 imports the diff
 * through ConfigUtils, and any other kind passes afterValues then beforeValues to applyDiff.
 */
package unnamed;

public final class DispatchTask implements Runnable {
  public final int kind;
  public final SettingsStore owner;
  public final BackupPayload data;

  public DispatchTask(SettingsStore owner, BackupPayload data, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.data = data;
  }

  @Override
  public void run() {
    switch (this.kind) {
      case 0:
        ConfigUtils.applyConfigImport(this.owner, this.data.diff);
        break;
      default:
        ConfigDiff diff = this.data.diff;
        this.owner.applyDiff(diff.afterValues, diff.beforeValues);
        break;
    }
  }
}

/*
 * Runs one of two activity-bound actions chosen by kind: kind 0 builds a cancellable full-screen
 * dialog whose content is a settings section for the activity, and any other kind starts a log
 * export for it. Both paths return the Unit singleton.
 */
package unnamed;

import android.app.Activity;

public final class ActivityAction implements Action {
    public final int kind;
    public final Activity activity;

    public ActivityAction(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        switch (kind) {
            case 0:
                Cancellable fullscreenDialog = new Cancellable(activity, new DeferredInitTask(2));
                SettingsSectionContent content = new SettingsSectionContent(activity, 1);
                fullscreenDialog.setContent(new ComposableLambda(-400404507, true, content));
                return unit;
            default:
                LogExporter.startLogExport(activity);
                return unit;
        }
    }
}

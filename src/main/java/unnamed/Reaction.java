package unnamed;

import android.app.Activity;

/**
 * Reaction to the "hide launcher icon" switch (kind 12): applies the new visibility through the
 * package manager, then shows the state the system confirmed, or the failure, in status.
 */
public final class Reaction implements ConfigSource, Parser {
    public final int kind;
    public final MutableState hidden;
    public final MutableState status;
    public final Activity activity;

    public Reaction(int kind, MutableState hidden, MutableState status, Activity activity) {
        this.kind = kind;
        this.hidden = hidden;
        this.status = status;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        boolean hide = Boolean.TRUE.equals(value);
        try {
            boolean applied = SharedHelpers.setLauncherIconVisible(activity, hide);
            hidden.setValue(applied);
            status.setValue(applied ? "桌面图标已隐藏" : "桌面图标已显示");
        } catch (RuntimeException error) {
            try {
                hidden.setValue(SharedHelpers.isLauncherIconHidden(activity));
            } catch (RuntimeException unreadable) {
                error.addSuppressed(unreadable);
            }
            String message = error.getMessage();
            status.setValue(message != null && !message.isEmpty() ? message : "图标状态修改失败：" + error.getClass().getSimpleName());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object parse(Object value) {
        return invoke(value);
    }
}

/*
 * Action that paints the activity window background in the stored color and sets the system bar
 * appearance. It uses ModernStatusBarHelper on SDK 35 and later and UiStateHolder before that.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Window;

public final class SystemBarsColorEffect implements Action {
    public final int color;
    public final ActivityBridge host;
    public final boolean isDark;

    public SystemBarsColorEffect(ActivityBridge activityBridge, int i, boolean z) {
        this.host = activityBridge;
        this.color = i;
        this.isDark = z;
    }

    @Override
    public Object invoke() {
        Activity activity = this.host.activity;
        Window window = activity.getWindow();
        int i = this.color;
        window.setBackgroundDrawable(new ColorDrawable(i));
        Window window2 = activity.getWindow();
        activity.getWindow().getDecorView();
        UiStateHolder helper;
        if (Build.VERSION.SDK_INT >= 35) {
            helper = new ModernStatusBarHelper(window2);
        } else {
            helper = new UiStateHolder(window2);
        }
        // Light navigation and status bars are turned on only when isDark is false; isDark true
        // passes false to both.
        boolean isLightSystemBarContentsBackground = !this.isDark;
        helper.setLightNavigationBar(isLightSystemBarContentsBackground);
        helper.setLightStatusBar(isLightSystemBarContentsBackground);
        return Unit.INSTANCE;
    }
}

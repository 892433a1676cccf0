package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * The system-bar helper of API 35 and later: bar appearance goes through the decor view's insets
 * controller.
 */
public final class ModernStatusBarHelper extends UiStateHolder {
    public final Window window;

    public ModernStatusBarHelper(Window window) {
        super(window);
        this.window = window;
    }

    @Override
    public void setLightStatusBar(boolean light) {
        apply(light, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Override
    public void setLightNavigationBar(boolean light) {
        apply(light, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    private void apply(boolean light, int mask) {
        WindowInsetsController controller = window.getDecorView().getWindowInsetsController();
        if (controller == null) {
            controller = window.getInsetsController();
        }
        if (controller != null) {
            controller.setSystemBarsAppearance(light ? mask : 0, mask);
        }
    }
}

package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.util.ArrayList;

/**
 * One hook group that needs the host Application, run by HookSupport.installHookGroups through
 * runHookGroup; kind picks the group: 0 automation, 1 post_gestures (PostGestureController). A
 * group whose installer is not in this build fails, and runHookGroup records it as isolated.
 */
public final class ApplicationHookGroupTask implements Runnable {
    public final int kind;
    public final XposedModule module;
    public final Application application;
    public final ClassLoader classLoader;
    public final StorageHelper settings;
    public final StartupStatusMap warnings;

    public ApplicationHookGroupTask(XposedModule module, Application application, ClassLoader classLoader, StorageHelper settings, StartupStatusMap warnings, int kind) {
        this.kind = kind;
        this.module = module;
        this.application = application;
        this.classLoader = classLoader;
        this.settings = settings;
        this.warnings = warnings;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                PostGestureController controller;
                try {
                    controller = new PostGestureController(application, classLoader, settings, warnings);
                } catch (ReflectiveOperationException e) {
                    throw sneakyThrow(e);
                }
                // The gesture hooks only work together: when one registration fails, those
                // already registered are removed again before the failure is passed on.
                ArrayList handles = new ArrayList();
                try {
                    controller.registerHooks(module, handles);
                } catch (Throwable t) {
                    for (Object handle : handles) {
                        try {
                            ((XposedInterface.HookHandle) handle).unhook();
                        } catch (Throwable ignored) {
                        }
                    }
                    throw t;
                }
                // Trackers are reset whenever an activity pauses, stops or is destroyed, and a
                // changed setting is read again while X runs.
                application.registerActivityLifecycleCallbacks(controller);
                ((SharedPreferences) settings.sharedPreferences).registerOnSharedPreferenceChangeListener(controller.settingsListener);
                warnings.put("post_gestures", "帖子手势 Hook 已安装（" + handles.size() + " 个），待真机验证");
                return;
            }
            default:
                throw new IllegalStateException("Hook group " + kind + ": installer not available in this build");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}

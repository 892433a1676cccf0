package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;

import io.github.libxposed.api.XposedModule;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A startup hook group that hands the module to a feature installing its hooks later, by kind:
 * 0 log export, 1 download directory, 2 extension documents, 3 UI resources (the module APK the
 * module's screens inside X read their resources from: loaded into moduleAssets, and recorded in
 * ExperimentFlags as loaded or failed).
 */
public final class ModuleHookAction implements Runnable {
    /** The module APK's assets, once the ui_resources group loaded them; null before. */
    public static volatile AssetManager moduleAssets;
    public final XposedModule module;
    public final int kind;

    public ModuleHookAction(XposedModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                LogExporter.xposedModule = module;
                return;
            case 1:
                DownloadDirectory.module = module;
                return;
            case 2:
                DocumentPicker.module = module;
                return;
            default: {
                String path = module.getModuleApplicationInfo() == null ? null : module.getModuleApplicationInfo().sourceDir;
                try {
                    if (path == null || !new File(path).canRead()) {
                        throw new FileNotFoundException("module apk unreadable: " + path);
                    }
                    AssetManager assets = AssetManager.class.newInstance();
                    // addAssetPath answers 0 when the APK could not be added.
                    if ((Integer) AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, path) == 0) {
                        throw new FileNotFoundException("module apk not loaded: " + path);
                    }
                    moduleAssets = assets;
                    ExperimentFlags.loaded.set(true);
                } catch (Throwable t) {
                    ExperimentFlags.failed.set(true);
                    throw sneaky(t);
                }
                return;
            }
        }
    }

    /**
     * The context the module's screens inside X compose on: activity with the module's own
     * resources (its assets, the activity's configuration and display) once ui_resources loaded
     * them; activity itself otherwise, as in the module app.
     */
    public static Context uiContext(Activity activity) {
        return ExperimentFlags.loaded.get() ? new LocalizedContextWrapper(activity, moduleAssets, activity.getResources().getConfiguration()) : activity;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}

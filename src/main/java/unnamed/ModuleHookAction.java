package unnamed;

import io.github.libxposed.api.XposedModule;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A startup hook group that hands the module to a feature installing its hooks later, by kind:
 * 0 log export, 1 download directory, 2 extension documents, 3 UI resources (the module APK the
 * module's screens inside X read their resources from, which must be readable).
 */
public final class ModuleHookAction implements Runnable {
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
                if (path == null || !new File(path).canRead()) {
                    throw sneaky(new FileNotFoundException("module apk unreadable: " + path));
                }
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}

package unnamed;

import android.app.Application;
import android.content.Context;

import io.github.libxposed.api.XposedModule;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class DiscoveryResultConsumer implements Consumer {
    public final StartupStatusMap statuses;
    public final ScanUiController callback;
    public final Context context;
    public final XposedModule module;
    public final ClassLoader classLoader;
    public final StorageHelper config;
    public final String settingsKey;

    public DiscoveryResultConsumer(StartupStatusMap startupStatusMap, ScanUiController scanUiController, Context context, XposedModule xposedModule, ClassLoader classLoader, StorageHelper storageHelper, String str) {
        this.statuses = startupStatusMap;
        this.callback = scanUiController;
        this.context = context;
        this.module = xposedModule;
        this.classLoader = classLoader;
        this.config = storageHelper;
        this.settingsKey = str;
    }

    /**
     * Installs one scan result. It swaps in the global DEX mapping, writes status entries, and
     * registers hooks only when discovery is ready.
     */
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        StartupStatusMap startupStatusMap = this.statuses;
        final ScanUiController scanUiController = this.callback;
        Context context = this.context;
        XposedModule xposedModule = this.module;
        ClassLoader classLoader = this.classLoader;
        StorageHelper storageHelper = this.config;
        String str = this.settingsKey;
        final ScanResult scanResult = (ScanResult) obj;
        try {
            Map map = scanResult.classMap;
            Map map2 = scanResult.methodMap;
            Map map3 = scanResult.fieldMap;
            Set set = scanResult.classTargets;
            Set set2 = scanResult.methodTargets;
            Set set3 = scanResult.fieldTargets;
            DexMapping previousCache = DexReflectionUtils.cache;
            // The mapping is replaced before any hook group runs, even when discovery is not
            // ready, so later lookups use this result.
            DexReflectionUtils.cache = new DexMapping(map, map2, map3, set, set2, set3);
            // Ready needs no error and at least one class mapping; an empty class map counts as
            // not ready.
            final boolean discoveryReady = scanResult.error == null && !scanResult.classMap.isEmpty();
            startupStatusMap.put("discovery_ready", Boolean.toString(discoveryReady));
            if (!discoveryReady) {
                startupStatusMap.put("compatibility", "DEX 查找无可用唯一结果，已保留宿主行为");
                if (scanUiController != null) {
                    String str2 = scanResult.error;
                    // Falls back to a fixed message when the scan gave no error text.
                    if (str2 == null) {
                        str2 = "没有可安装的唯一映射";
                    }
                    scanUiController.completeScan(scanResult, false, str2);
                    return;
                }
                return;
            }
            final AtomicInteger atomicInteger = XposedHookUtils.registrationCount;
            // Snapshot of the global registration counter. Reading it again after both hook steps
            // gives the number added here. Example: 10 before and 14 after gives 4.
            int i = atomicInteger.get();
            startupStatusMap.put("compatibility", scanResult.cacheHit ? "已读取有效 Hook 缓存" : "DEX 查找完成；初始化型功能重新打开页面后生效");
            // The settings entry group needs an Application; any other context skips it.
            if (context instanceof Application) {
                HookSupport.runHookGroup(startupStatusMap, "settings_entry", new HookDispatchTask(xposedModule, (Application) context, classLoader, storageHelper, str, startupStatusMap));
            }
            HookSupport.installHookGroups(xposedModule, context, classLoader, storageHelper, startupStatusMap);
            final int i2 = atomicInteger.get() - i;
            String str3 = scanResult.matchedCount() + "/" + scanResult.queries.size() + " 项唯一匹配；本次成功注册至少 " + i2 + " 个 Hook。未匹配项保持停用。";
            startupStatusMap.put("hook_installation", str3);
            Analytics.record("startup", "hook_installation_complete", "REGISTERED", "cache_hit=" + scanResult.cacheHit + " registrations_lower_bound=" + i2);
            if (scanUiController != null) {
                // The scan is reported successful only if at least one hook was registered.
                scanUiController.completeScan(scanResult, i2 > 0, str3);
            }
        } catch (Throwable th) {
            startupStatusMap.put("discovery_ready", "false");
            startupStatusMap.put("compatibility", "DEX 结果安装失败，已保留宿主行为：".concat(th.getClass().getSimpleName()));
            Analytics.recordFailure(5, "startup", "discovered_hook_installation", "installation_failed", th);
            if (scanUiController != null) {
                scanUiController.completeScan(scanResult, false, "安装异常：" + th.getClass().getSimpleName());
            }
        }
    }
}

/*
 * Works out a host scan result for an APK and shares it between callers. It reads rules packaged
 * in the APK, then hashes the app's package data, the rules and the APK fingerprints into an
 * identity string. It then looks in four places in order: the in-memory result, a scan already
 * running for the same identity, the disk cache, and finally a new background scan. The static
 * fields are shared state, and `lock` guards all the checks and updates in `resolveHost`. Every UI
 * and install callback is wrapped, so an exception it throws is written into the status map
 * instead of spreading.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Host APK/DEX scanning and cache persistence.
 */
public abstract class CacheDiscovery {

    /**
     * Held for the whole lookup in `resolveHost` and while `notifyWaiters` copies a waiter list,
     * so checking and publishing `cachedResult`, `cacheReady` and `pendingScan` happen as one
     * step.
     */
    public static final Object lock = new Object();
    /**
     * A single worker thread runs the submitted scan tasks one at a time, in the order they were
     * submitted.
     */
    public static final ExecutorService executor =
            Executors.newSingleThreadExecutor(new NamedThreadFactory(11));
    /**
     * Reused only when `cacheReady` is true and its key equals the caller's identity hash, so a
     * change in rules, version or APK bytes makes the lookup miss.
     */
    public static ScanResult cachedResult;
    public static boolean cacheReady;
    /**
     * The scan started last; a later caller with the same identity joins its waiters instead of
     * starting a second scan.
     */
    public static PendingScan pendingScan;

    /**
     * A null controller means there is no UI to update. A failure in the callback is recorded
     * under "discovery_ui", so one bad progress callback cannot stop discovery.
     */
    public static void invokeProgress(ScanUiController ui, Consumer action, StartupStatusMap status) {
        if (ui == null) return;
        try {
            action.accept(ui);
        } catch (Throwable progressError) {
            CommonUtils.putErrorType(progressError, "进度回调失败：", status, "discovery_ui");
        }
    }

    /**
     * The install callback is guarded the same way, with failures recorded under
     * "discovery_install", so the result path still finishes.
     */
    public static void invokeInstall(DiscoveryResultConsumer install, ScanResult result, StartupStatusMap status) {
        try {
            install.accept(result);
        } catch (Throwable installError) {
            CommonUtils.putErrorType(installError, "安装回调失败：", status, "discovery_install");
        }
    }

    /**
     * Builds the cache identity by writing each input to a DataOutputStream in a fixed order and
     * taking the SHA-256 hex of the bytes. Any change to the header constants, the fingerprints,
     * the rule schema or hash, or the package name, version or update time gives a new hash and
     * therefore a cache miss.
     */
    public static FileSpec buildIdentity(Context context, File apkFile, PaintRuleSet paint)
            throws PackageManager.NameNotFoundException, IOException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        List<File> apkFiles = new ArrayList<>();
        // The base APK comes first and any split APKs follow; `splitSourceDirs` is null when the
        // app has no splits.
        apkFiles.add(new File(applicationInfo.sourceDir));
        if (applicationInfo.splitSourceDirs != null) {
            for (String split : applicationInfo.splitSourceDirs) apkFiles.add(new File(split));
        }

        int schemaVersion = paint.schema;
        String paintHash = (String) paint.paint;
        String packageName = context.getPackageName();
        long versionCode = packageInfo.getLongVersionCode();
        // A null version name is written as "" because `writeUTF` throws on null.
        String versionName = packageInfo.versionName == null ? "" : packageInfo.versionName;
        long updateTime = packageInfo.lastUpdateTime;

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream(bytes);
        // These fixed header values are part of every hash, so changing one of them invalidates
        // every existing cache entry.
        output.writeUTF("xai-host-cache-1");
        output.writeLong(8L);
        output.writeUTF("0.4.0");
        SharedHelpers.writeApkFingerprint(output, apkFile);
        output.writeInt(schemaVersion);
        output.writeUTF(paintHash);
        output.writeUTF(packageName);
        output.writeLong(versionCode);
        output.writeUTF(versionName);
        output.writeLong(updateTime);
        // Sorting a copy with the `KeySelector(5)` key makes the hash independent of the order in
        // which the platform lists splits, while the returned spec keeps the original order.
        List<File> sortedApks = new ArrayList<>(apkFiles);
        sortedApks.sort(Comparator.comparing(new KeySelector(5)));
        // Writing the count before the entries separates the APK list from the fields before it in
        // the hashed bytes.
        output.writeInt(sortedApks.size());
        for (File sourceApk : sortedApks) SharedHelpers.writeApkFingerprint(output, sourceApk);
        output.flush();
        String identityHash = PaintRuleSet.sha256Hex(bytes.toByteArray());
        return new FileSpec(apkFile, List.copyOf(apkFiles), identityHash);
    }

    /**
     * Copies the waiters while holding the lock, then calls them after releasing it, so callbacks
     * never run under `lock`. Waiters added after the copy are not reached by this call. Each
     * waiter's status goes to `pending.options`.
     */
    public static void notifyWaiters(PendingScan pending, Consumer action) {
        List<ResolvedPair2> waiters;
        synchronized (lock) {
            waiters = new ArrayList<>(pending.waiters);
        }
        for (ResolvedPair2 waiter : waiters) invokeProgress(waiter.key, action, pending.options);
    }
    /**
     * Either hands the caller a finished result at once or registers it on a background scan. All
     * branches run while holding `lock`, including the callbacks they make. Any throwable, such as
     * missing rules or a failed package lookup, ends in the catch block, which still sends an
     * "unavailable" result to both callbacks.
     */
    public static void resolveHost(
            Context context,
            String apkPath,
            StartupStatusMap status,
            ScanUiController ui,
            DiscoveryResultConsumer install
    ) {
        // Declared outside the try block so the failure path can reuse rules that were read before
        // a later step failed.
        PaintRuleSet paintForFailure = null;
        try {
            File apkFile = new File(apkPath);
            paintForFailure = readHostRules(apkFile);
            FileSpec identity = buildIdentity(context, apkFile, paintForFailure);
            ScanResult.Cache cache = new ScanResult.Cache(new File(context.getNoBackupFilesDir(),
                    "xai/host-scan-v1.cache"), 18);
            synchronized (lock) {
                // Memory hit: nothing is read from disk and no scan is started.
                if (cachedResult != null
                        && cacheReady
                        && cachedResult.key.equals(identity.name)) {
                    Analytics.event("discovery", "cache_lookup", "HIT", "source=memory");
                    status.put("discovery", describeResult(cachedResult));
                    status.put("discovery_cache_saved", "true");
                    invokeProgress(ui, new StateConsumer(2), status);
                    invokeInstall(install, cachedResult, status);
                    return;
                }
                // A scan for the same identity is already queued or running, so the caller is only
                // added to its waiters.
                if (pendingScan != null && pendingScan.identity.name.equals(identity.name)) {
                    pendingScan.waiters.add(new ResolvedPair2(ui, install));
                    status.put("discovery", "正在后台匹配 DEX，请稍候");
                    invokeProgress(ui, new MatchConsumer(pendingScan, 0), status);
                    return;
                }
                ScanResult persisted = null;
                try {
                    persisted = cache.readCache(identity.name, paintForFailure);
                } catch (IOException | RuntimeException cacheError) {
                    // An unreadable cache is discarded and rebuilt by a fresh scan.
                    status.put("discovery_cache", "旧缓存无效，将重新扫描");
                    Analytics.error(Log.WARN, "discovery", "cache_rejected",
                            "existing_cache_failed_validation", cacheError);
                }
                // A disk hit is kept in memory so the next call with this identity takes the
                // memory path.
                if (persisted != null) {
                    Analytics.event("discovery", "cache_lookup", "HIT", "source=disk");
                    cachedResult = persisted;
                    cacheReady = true;
                    status.put("discovery", describeResult(persisted));
                    status.put("discovery_dex", "缓存命中，本次未打开宿主 APK / DEX");
                    status.put("discovery_cache_saved", "true");
                    invokeProgress(ui, new ResultConsumer(persisted, 0), status);
                    invokeInstall(install, persisted, status);
                    return;
                }
                // The pending scan outlives this call, so it keeps the application context when
                // one exists and falls back to the given context if `getApplicationContext`
                // returns null.
                Context applicationContext = context instanceof Application
                        ? context : context.getApplicationContext();
                Analytics.event("discovery", "cache_lookup", "MISS", "cold_scan_required");
                PendingScan pending = new PendingScan(
                        applicationContext != null ? applicationContext : context,
                        identity, paintForFailure, cache, status);
                // The caller is added as the first waiter and `pendingScan` is published before
                // the task is submitted, all under `lock`, so a concurrent caller with the same
                // identity finds it.
                pending.waiters.add(new ResolvedPair2(ui, install));
                pendingScan = pending;

                status.put("discovery", "首次安装或安装身份变化，正在后台解析 DEX");
                status.put("discovery_cache_saved", "false");
                invokeProgress(ui, new CallbackConsumer(4, identity), status);
                executor.execute(new DispatchTask2(8, pending));
            }
        } catch (Throwable error) {
            Analytics.error(Log.WARN, "discovery", "prepare_failed", "discovery_prepare_failed", error);
            status.put("discovery", "规则或宿主身份不可用：" + error.getClass().getSimpleName());
            // When rule parsing itself failed, `PaintRuleSet(1, "", empty)` stands in for the
            // rules, so the failed result always has a non-null rule set.
            ScanResult failed = new ScanResult("unavailable", false, paintForFailure == null
                    ? new PaintRuleSet(1, "", Collections.emptyList()) : paintForFailure,
                    Collections.emptyList(), error.getClass().getSimpleName());
            invokeProgress(ui, new ResultConsumer(failed, 1), status);
            invokeInstall(install, failed, status);
        }
    }

    /**
     * Reads `assets/host-rules.json` from the APK as a zip file and parses it. Both the declared
     * entry size and the bytes actually read are limited to 16,000,000.
     */
    public static PaintRuleSet readHostRules(File apkFile) throws IOException {
        try (ZipFile archive = new ZipFile(apkFile)) {
            ZipEntry asset = archive.getEntry("assets/host-rules.json");
            // `getSize` can report -1 when the size is unknown, so this check alone does not bound
            // the read.
            if (asset == null || asset.getSize() > 16000000L) {
                throw new IOException("Packaged host rules missing or too large");
            }
            try (InputStream input = archive.getInputStream(asset)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[16 * 1024];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    // Same as `size + count > limit`. For example, 15,995,000 bytes already read
                    // plus a 16,384-byte chunk gives 15,995,000 > 15,983,616, so reading stops
                    // with an exception.
                    if (bytes.size() > 16000000 - count) {
                        throw new IOException("Rule asset limit exceeded");
                    }
                    bytes.write(buffer, 0, count);
                }
                return PaintRuleSet.parse(bytes.toByteArray());
            }
        }
    }

    /**
     * A result with an error is described only by that error. Otherwise the text names the source
     * (cache or fresh scan) and shows unique matches over total matches, for example 40/42.
     */
    public static String describeResult(ScanResult result) {
        if (result.error != null) {
            return "DEX 扫描失败，未发布映射：" + result.error;
        }
        String source = result.fromCache ? "缓存命中" : "DEX 扫描完成";
        return source
                + "："
                + result.uniqueMatchCount()
                + "/"
                + result.matches.size()
                + " 项唯一匹配；缺失、歧义及依赖不完整项已停用";
    }

}

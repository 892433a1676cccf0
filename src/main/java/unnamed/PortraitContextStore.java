/*
 * Stores a small JSON self-description made of a purpose and a feedback choice in the app's
 * no-backup files directory. It caches the result per directory path. load reads the file at most
 * once per directory. save writes a pending file, syncs it, renames it over the real file and then
 * refreshes the cache. reset deletes both files and caches an empty entry.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class PortraitContextStore {
    /**
     * Keys are absolute storage-directory paths, so each directory has at most one cached
     * ContextInfo.
     */
    public static final LinkedHashMap cache = new LinkedHashMap();
    /** The same monitor as cache: held while the context is read or written. */
    public static final Object LOCK = cache;

    /**
     * Throws if either file exists but cannot be deleted; otherwise later loads return the cached
     * empty entry without touching disk.
     */
    public static void reset(Context context) {
        synchronized (cache) {
            File dir = getStorageDir(context);
            for (String name : List.of("portrait-context.json", "portrait-context.json.pending")) {
                File file = new File(dir, name);
                if (file.exists() && !file.delete()) {
                    throw new IllegalStateException("无法清空本地侧写自述");
                }
            }
            cache.put(dir.getAbsolutePath(), new ContextInfo("", ""));
        }
    }

    /**
     * Returns the cached entry when present; a missing file yields and caches an empty purpose and
     * feedback.
     */
    public static ContextInfo load(Context context) {
        ContextInfo info;
        synchronized (cache) {
            File dir = getStorageDir(context);
            String key = dir.getAbsolutePath();
            info = (ContextInfo) cache.get(key);
            if (info == null) {
                File file = new File(dir, "portrait-context.json");
                info = new ContextInfo("", "");
                if (file.exists()) {
                    try {
                        // Files over 4096 bytes are rejected before reading, which bounds memory
                        // use.
                        if (file.length() > 4096) {
                            throw new IllegalArgumentException();
                        }
                        String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                        org.json.JSONObject json = new org.json.JSONObject(content);
                        // Any version other than 1 fails the load instead of being parsed.
                        if (json.getInt("version") != 1) {
                            throw new IllegalArgumentException();
                        }
                        // normalizePurpose returns null for a rejected purpose, and that null is
                        // stored in the resulting ContextInfo.
                        String purpose = normalizePurpose(json.getString("purpose"));
                        String feedback = json.getString("feedback");
                        // Only logs a warning for an unknown option; the value is kept.
                        validateFeedback(feedback);
                        info = new ContextInfo(purpose, feedback);
                    } catch (Exception e) {
                        Analytics.logError("portrait_context", "read", e);
                        throw new IllegalStateException("本地侧写自述无法读取，可清空后重新填写");
                    }
                }
                cache.put(key, info);
            }
        }
        return info;
    }

    public static void validateFeedback(String feedback) {
        if (List.of("", "符合", "部分符合", "不符合").contains(feedback)) return;
        Logger.warn("反馈选项无效");
    }

    /**
     * Trims input, treating null as empty; more than 240 UTF-16 chars or any code point matched by
     * CodePointPredicate(1) logs a warning and returns null.
     */
    public static String normalizePurpose(String rawPurpose) {
        String purpose = rawPurpose == null ? "" : rawPurpose.trim();
        if (purpose.length() > 240 || purpose.codePoints().anyMatch(new CodePointPredicate(1))) {
            Logger.warn("使用目的最多 240 字，不能包含无效字符");
            return null;
        }
        return purpose;
    }

    /**
     * Unlike load and reset, this runs without holding the cache monitor.
     */
    public static void save(Context context, ContextInfo info) {
        AnalyticsTracer tracer = TelemetryUtils.startSpan("portrait_context", "save_self_description");
        OperationTrace trace = tracer.trace;
        File dir = getStorageDir(context);
        File tempFile = new File(dir, "portrait-context.json.pending");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IllegalStateException();
            }
            org.json.JSONObject json = new org.json.JSONObject()
                    .put("version", 1)
                    .put("purpose", info.purpose)
                    .put("feedback", info.feedback);
            byte[] data = json.toString().getBytes(StandardCharsets.UTF_8);
            try (FileOutputStream out = new FileOutputStream(tempFile)) {
                out.write(data);
                // Syncing before the rename means the target is replaced only by bytes already on
                // disk.
                out.getFD().sync();
            }
            File targetFile = new File(dir, "portrait-context.json");
            try {
                // Falls back to a plain replacing move where an atomic rename is unsupported.
                Files.move(tempFile.toPath(), targetFile.toPath(), java.nio.file.StandardCopyOption.ATOMIC_MOVE, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } catch (AtomicMoveNotSupportedException e) {
                Files.move(tempFile.toPath(), targetFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            // The cache is updated only after the file is in place, so a failed save leaves the
            // old entry.
            cache.put(dir.getAbsolutePath(), info);
            trace.finish("SUCCESS", "file_replaced", "purpose_chars=" + info.purpose.length() + "; feedback_present=" + (!info.feedback.isEmpty()) + "; file_synced=true; read_back_verified=false");
        } catch (Exception e) {
            tracer.logError("write_or_replace", e);
            trace.finish("FAILED", "self_description_not_saved", "");
            throw new IllegalStateException("侧写自述未能保存，请重试");
        } finally {
            // Removes the pending file on both success and failure, so no stale partial write
            // remains.
            if (tempFile.exists()) tempFile.delete();
        }
    }

    /**
     * Prefers the application context, falling back to the given context when it returns null, and
     * always uses a fixed subfolder of getNoBackupFilesDir.
     */
    public static File getStorageDir(Context context) {
        Context app = context.getApplicationContext();
        return new File((app != null ? app : context).getNoBackupFilesDir(), "xai-analytics");
    }
}

package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/**
 * Installs the baseline profile an APK ships (assets/dexopt/baseline.prof) as the app's current
 * ART profile, once per package update, so the runtime compiles the listed code ahead of time.
 * Each outcome is reported to a Diagnostics sink through the given executor.
 */
public final class DownloadEntryHelper {
    public static final int RESULT_INSTALL_SUCCESS = 1;
    public static final int RESULT_ALREADY_INSTALLED = 2;
    public static final int RESULT_BASELINE_PROFILE_NOT_FOUND = 6;
    public static final int RESULT_IO_EXCEPTION = 7;
    public static final int RESULT_NOT_WRITABLE = 4;

    private static final String PROFILE_ASSET = "dexopt/baseline.prof";
    private static final String MARKER = "profileinstaller_profileWrittenFor_lastUpdateTime.dat";

    /** Where outcomes of a profile write go. */
    public interface Diagnostics {
        void onResultReceived(int code, Object data);
    }

    /** The default sink: logs each outcome. */
    public static final Diagnostics defaultSource = (code, data) -> Log.d("ProfileInstaller", "result " + code + (data == null ? "" : ": " + data));

    private DownloadEntryHelper() {
    }

    /**
     * Writes the shipped profile unless it was already written for this install (force writes it
     * again); reports the outcome to diagnostics on executor.
     */
    public static void open(Context context, Executor executor, Diagnostics diagnostics, boolean force) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String packageName = app.getPackageName();
        long lastUpdate;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(packageName, 0);
            lastUpdate = info.lastUpdateTime;
        } catch (Exception e) {
            report(executor, diagnostics, RESULT_IO_EXCEPTION, e);
            return;
        }
        File marker = new File(app.getFilesDir(), MARKER);
        if (!force && marker.exists()) {
            try (InputStream in = new java.io.FileInputStream(marker)) {
                String written = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                if (written.equals(Long.toString(lastUpdate))) {
                    report(executor, diagnostics, RESULT_ALREADY_INSTALLED, null);
                    return;
                }
            } catch (IOException ignored) {
                // An unreadable marker counts as none: the profile is written again.
            }
        }
        byte[] profile;
        try (InputStream in = app.getAssets().open(PROFILE_ASSET)) {
            profile = in.readAllBytes();
        } catch (IOException e) {
            report(executor, diagnostics, RESULT_BASELINE_PROFILE_NOT_FOUND, e);
            return;
        }
        File current = new File("/data/misc/profiles/cur/0/" + packageName + "/primary.prof");
        if (!current.canWrite()) {
            report(executor, diagnostics, RESULT_NOT_WRITABLE, current.getPath());
            return;
        }
        try (OutputStream out = new FileOutputStream(current)) {
            out.write(profile);
        } catch (IOException e) {
            report(executor, diagnostics, RESULT_IO_EXCEPTION, e);
            return;
        }
        try (OutputStream out = new FileOutputStream(marker)) {
            out.write(Long.toString(lastUpdate).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            report(executor, diagnostics, RESULT_IO_EXCEPTION, e);
            return;
        }
        report(executor, diagnostics, RESULT_INSTALL_SUCCESS, null);
    }

    private static void report(Executor executor, Diagnostics diagnostics, int code, Object data) {
        executor.execute(() -> diagnostics.onResultReceived(code, data));
    }
}

package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Exports the rendered analytics report as a long PNG (format 1) or a paged PDF (format 2): it is
 * written to the app cache, then saved to Downloads/XAi, and handed back for sharing.
 */
public final class ReportExporter {
    /** Runs exports one at a time. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ReportExporter() {
    }

    /** Writes the report; cancellation (check) stops it and removes the partial files. */
    public static ShareHandoff export(Context context, ReportRenderer report, int format, PendingCheck check) throws IOException {
        report.checkFormat(format);
        boolean png = format == 1;
        String mimeType = png ? "image/png" : "application/pdf";
        String name = "xai-report-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ROOT).format(new Date()) + (png ? ".png" : ".pdf");
        File dir = new File(context.getCacheDir(), "xai-reports");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建报告缓存目录");
        }
        File[] old = dir.listFiles();
        if (old != null) {
            for (File file : old) {
                file.delete();
            }
        }
        File file = new File(dir, name);
        boolean done = false;
        Uri uri = null;
        ContentResolver resolver = context.getContentResolver();
        try {
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file), 65536)) {
                report.writeTo(format, out, check);
            }
            ReportLayoutUtils.throwIfCancelled(check);
            ContentValues meta = new ContentValues();
            meta.put(MediaStore.Downloads.DISPLAY_NAME, name);
            meta.put(MediaStore.Downloads.MIME_TYPE, mimeType);
            meta.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/XAi");
            meta.put(MediaStore.Downloads.IS_PENDING, 1);
            uri = resolver.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), meta);
            if (uri == null) {
                throw new IOException("无法保存报告到下载目录");
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri, "w")) {
                if (out == null) {
                    throw new IOException("无法写入报告文件");
                }
                byte[] buffer = new byte[65536];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            ContentValues complete = new ContentValues();
            complete.put(MediaStore.Downloads.IS_PENDING, 0);
            resolver.update(uri, complete, null, null);
            done = true;
            return new ShareHandoff(file, uri, mimeType, report.title);
        } finally {
            if (!done) {
                file.delete();
                if (uri != null) {
                    try {
                        resolver.delete(uri, null, null);
                    } catch (RuntimeException ignored) {
                    }
                }
            }
        }
    }
}

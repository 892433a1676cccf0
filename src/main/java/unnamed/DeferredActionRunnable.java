package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A deferred action chosen by kind: 4 applies a native send receipt to an automation job, 15
 * copies a post's text or link to the clipboard, 16 starts the official download of a post's
 * media from the share sheet, 17 runs a catalog load and keeps its result or IOException.
 */
public final class DeferredActionRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DeferredActionRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                ((AutomationEngine) first).applyResult((ProcessingJob) second, (NativeReceipt) third);
                return;
            case 15: {
                Activity activity = (Activity) first;
                String label = (String) second;
                String text = (String) third;
                if (text == null || text.trim().isEmpty()) {
                    Toast.makeText(activity, "此帖没有可复制内容。", Toast.LENGTH_SHORT).show();
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard == null) {
                    Toast.makeText(activity, "剪贴板不可用。", Toast.LENGTH_SHORT).show();
                    return;
                }
                clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
                Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
                return;
            }
            case 16: {
                StorageHelper prefs = (StorageHelper) first;
                MediaDownloadManager manager = (MediaDownloadManager) second;
                CollectedItems info = (CollectedItems) third;
                String postUrl = info.postUrl();
                if (!manager.startDownload(prefs.getString("download_filename"), info.statusId, postUrl, info.header, info.detail, info.officialItems)) {
                    manager.showMessage("此帖下载入口暂不可用，请重试。");
                }
                return;
            }
            default: {
                AtomicReference result = (AtomicReference) first;
                BackgroundTask task = (BackgroundTask) second;
                IOException[] failure = (IOException[]) third;
                try {
                    result.set(task.invoke());
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    if (e instanceof IOException) failure[0] = (IOException) e;
                    else throw new IllegalStateException(e);
                }
            }
        }
    }
}

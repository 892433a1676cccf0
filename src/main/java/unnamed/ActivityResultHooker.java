package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.github.libxposed.api.XposedInterface;

import java.util.concurrent.RejectedExecutionException;

/**
 * Hooker on a host activity's onActivityResult for the download-directory picker (request code
 * 22596): the picked tree is granted persistently and stored on DownloadDirectory's worker, the
 * pending pick is released, and the result is kept from the host. Other results pass through.
 */
public final class ActivityResultHooker implements XposedInterface.Hooker {
    public static final int REQUEST_CODE = 22596;
    public final int kind;

    public ActivityResultHooker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        Object code = chain.getArg(0);
        SnapshotKey pending = DownloadDirectory.pendingRequest;
        if (!(code instanceof Integer) || (Integer) code != REQUEST_CODE || pending == null) {
            return chain.proceed();
        }
        Activity activity = (Activity) chain.getThisObject();
        int resultCode = (Integer) chain.getArg(1);
        Intent data = (Intent) chain.getArg(2);
        long token = pending.ordinal;
        Uri treeUri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (treeUri == null) {
            DownloadDirectory.clearPending(token);
            DownloadDirectory.logEvent("picker", "CANCELLED");
            return null;
        }
        int flags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        StorageHelper prefs = pending.source;
        try {
            DownloadDirectory.executor.execute(() -> {
                try {
                    boolean stored = DownloadDirectory.persistGrant(activity.getApplicationContext(), prefs, treeUri, flags, new ElapsedCheck(token));
                    DownloadDirectory.logEvent("grant", stored ? "SAVED" : "STALE");
                    if (stored) {
                        DownloadDirectory.showMessage(activity, "下载目录", "已保存所选系统文件夹；之后的下载将写入该目录。");
                    }
                } catch (RuntimeException e) {
                    DownloadDirectory.logEvent("grant", "FAILED");
                    DownloadDirectory.showMessage(activity, "下载目录不可用", "所选文件夹没有可持久的读写授权，请重新选择。");
                } finally {
                    DownloadDirectory.clearPending(token);
                }
            });
        } catch (RejectedExecutionException e) {
            DownloadDirectory.clearPending(token);
            DownloadDirectory.showMessage(activity, "下载目录", "目录保存任务繁忙，请稍后重试。");
        }
        return null;
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.util.concurrent.RejectedExecutionException;

/**
 * Hooker on a host activity's onActivityResult for the download-directory picker (request code
 * 22596): the picked tree is granted persistently and stored on DownloadDirectory's worker, the
 * pending pick is released (TaskRunnable kind 1), and the result is kept from the host. Other
 * results pass through.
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
        try {
            // The grant is taken and stored on the directory worker; its message is shown once the
            // pending pick is released on the main thread.
            DownloadDirectory.executor.execute(new TaskRunnable(activity.getApplicationContext(), pending, treeUri, flags, token, new WeakReference(activity)));
        } catch (RejectedExecutionException e) {
            DownloadDirectory.clearPending(token);
            DownloadDirectory.showMessage(activity, "下载目录", "目录保存任务繁忙，请稍后重试。");
        }
        return null;
    }
}

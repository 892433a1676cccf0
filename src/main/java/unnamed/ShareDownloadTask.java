/*
 * A Runnable that steps through a chain of share-download actions picked by kind. Kind 0 hands
 * kind 1 to a background executor, kind 1 opens the download entry, and kind 2 logs that the entry
 * is unavailable, then posts the default kind to the main thread to show a long toast.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ShareDownloadTask
        implements Runnable {

    public final int kind;
    public final Context context;

    public ShareDownloadTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        int kind;
        LinkedBlockingQueue entryCallback;
        kind = this.kind;
        Object context = this.context;
        switch(kind) {
            case 0:
                entryCallback = new LinkedBlockingQueue();
                // With a core size of 0 and a maximum of 1 there is at most one worker thread, and
                // it ends once the queue is empty because the keep-alive is zero.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, entryCallback).execute(new ShareDownloadTask((Context)context, 1));
                return;
            case 1:
                EntryCallback block = new EntryCallback();
                DownloadEntryHelper.open((Context)context, block, DownloadEntryHelper.defaultSource, false);
                return;
            case 2:
                // Analytics failures are swallowed so the toast is still posted.
                try {
                    Analytics.record("share_download", "entry_callback", "UNAVAILABLE", "");
                } catch (Throwable ignored) {
                }

                // A toast needs a thread with a Looper, so the message step is posted to the main
                // looper.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ShareDownloadTask((Context)context, 3));
                return;
            default:
                String str = "\u4e0b\u8f7d\u5165\u53e3\u6682\u4e0d\u53ef\u7528\uff1b\u8bf7\u5173\u95ed\u5206\u4eab\u9762\u677f\u540e\u4ece\u539f\u751f\u5a92\u4f53\u4e0b\u8f7d\u5165\u53e3\u91cd\u8bd5\u3002";
                Toast toast = Toast.makeText((Context)context, str, 1);
                toast.show();
        }
    }
}

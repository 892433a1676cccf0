package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ActivityTask implements Runnable {
    // 0 为下载任务，其余为 AI 翻译任务。
    public final int mode;
    public final PostGestureController owner;
    public final WeakReference activityRef;
    public final DownloadPayload task;

    public ActivityTask(PostGestureController owner, WeakReference activityRef, DownloadPayload task, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.activityRef = activityRef;
        this.task = task;
    }

    /** A task over one post's collected items: mode 0 downloads its media, any other mode translates its text. */
    public ActivityTask(PostGestureController owner, WeakReference activityRef, CollectedItems items, int mode) {
        this(owner, activityRef, new DownloadPayload(items.officialItems, items.statusId, items.postUrl(), items.header, items.detail), mode);
    }

    @Override
    public final void run() {
        DownloadPayload target = task;
        PostGestureController actor = owner;
        WeakReference<Activity> activityRef1 = activityRef;
        switch(mode){
            case 0: {
                Activity activity = activityRef1.get();
                // The task does nothing once the activity is collected or is no longer current, so
                // a stale page never starts a download.
                if (activity == null || actor.rowBinder.currentActivity() != activity) {
                    return;
                }
                MediaDownloadManager replacement = actor.settingsBinder;
                String downloadname = actor.preferences.getString("download_filename");
                List mediaList = target.items;
                // A false return from startDownload only shows a toast. Nothing retries.
                if (!replacement.startDownload(downloadname, target.url, target.title, target.author, target.text, mediaList)) {
                    PostGestureController.showToast(activity, "此帖下载入口暂不可用，请重试。");
                }
                return;
            }
            default:
                break;
        }
        Activity activity = activityRef1.get();
        // The same staleness check applies before translation.
        if (activity == null || actor.rowBinder.currentActivity() != activity) {
            return;
        }
        String localTitle = target.text;
        boolean isTranslated = NullValue.isTranslatable(activity, actor.preferences, localTitle);
        // When translation is not possible, the user is told by a toast.
        if (isTranslated == false) {
            PostGestureController.showToast(activity, "当前页面无法显示 AI 翻译。");
        }
    }
}

package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Lists the feature-switch keys X has read in this process (the keys a local override can
 * target), sorted, in a dialog on the activity. The feature-switch hook adds each key it sees to
 * SEEN.
 */
public final class SeenKeysRunnable implements Runnable {
    /** Every feature-switch key read so far in this process. */
    public static final Set SEEN = new ConcurrentSkipListSet();

    public final Activity activity;

    public SeenKeysRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List keys = new ArrayList(SEEN);
        Collections.sort(keys);
        String message = keys.isEmpty()
                ? "本进程尚未读取到 Feature switch 键名；打开相关页面后再查看。"
                : String.join("\n", (List<String>) keys);
        new AlertDialog.Builder(activity)
                .setTitle("已见键名（" + keys.size() + "）")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

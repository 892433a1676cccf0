/*
 * Runs one of three MainActivity actions chosen by action. Action 0 opens another installed app
 * through its launch intent, action 1 refreshes the framework status, and any other value finishes
 * the activity.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import io.github.lorvelin.MainActivity;

public final class MainActivityTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int action = this.action;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                int initialValue = MainActivity.INITIAL_VALUE;
                // This returns null when the package is not installed or has no launcher entry,
                // and the user then sees a short toast from a string resource.
                Intent launchIntentForPackage = mainActivity.getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                if (launchIntentForPackage == null) {
                    Toast.makeText(mainActivity, 2131296276, 0).show();
                    return;
                }
                try {
                    mainActivity.startActivity(launchIntentForPackage);
                    return;
                } catch (ActivityNotFoundException | SecurityException e) {
                    Toast.makeText(mainActivity, "无法打开 X", 0).show();
                    return;
                }
            case 1:
                mainActivity.refreshFrameworkStatus();
                return;
            default:
                mainActivity.finish();
                return;
        }
    }
}

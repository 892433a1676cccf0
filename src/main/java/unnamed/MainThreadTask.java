package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Work posted to the main thread; kind 12 shows message as a short toast in context. */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Context context;
    public final String message;

    public MainThreadTask(int kind, Context context, String message) {
        this.kind = kind;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            Toast.makeText(context, message, kind == 12 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
        } catch (RuntimeException error) {
            Analytics.logError("ui", "toast", error);
        }
    }
}

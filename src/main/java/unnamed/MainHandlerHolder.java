package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The handler of the main thread, where results of background tasks are posted. */
public final class MainHandlerHolder {
    private MainHandlerHolder() {
    }

    public static final Handler handler = new Handler(Looper.getMainLooper());
}

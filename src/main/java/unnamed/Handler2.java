package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Handler helpers: an asynchronous handler (messages not held back by sync barriers). */
public final class Handler2 {
    private Handler2() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}

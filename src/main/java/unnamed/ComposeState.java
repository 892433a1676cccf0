package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The lifetime of a third-party settings panel's sample parsing: one request at a time, numbered
 * by requestSequence, so a result that arrives after a newer request, an edit or close is
 * dropped. Results come back on the main thread through handler.
 */
public final class ComposeState implements AutoCloseable {
    /** Parses run here, one at a time, on a daemon thread; at most four wait. */
    public static final AbstractExecutorService executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(4), new NamedThreadFactory(13));

    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean closed;
    /** The number of the request whose result is still wanted. */
    public volatile long requestSequence;
    /** The queued or running parse. */
    public volatile Future pendingTask;
    /** The network request in flight, if any. */
    public volatile Object activeRequest;
    /** The trace of the current request. */
    public volatile OperationTrace trace;

    public ComposeState() {
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
    }

    /** Starts a new request number and stops the previous request; its trace ends CANCELLED. */
    public synchronized void reset() {
        requestSequence++;
        handler.removeCallbacksAndMessages(null);
        Future future = pendingTask;
        pendingTask = null;
        if (future != null) {
            future.cancel(true);
        }
        activeRequest = null;
        OperationTrace previous = trace;
        trace = null;
        if (previous != null) {
            previous.finish("CANCELLED", "preview_restarted", "saved=false; official_attempted=false");
        }
    }

    /** A setting changed: a result for the old values is no longer wanted. */
    public void markDirty() {
        reset();
    }

    /** The panel is gone: nothing more is delivered. */
    @Override
    public void close() {
        closed = true;
        reset();
    }
}

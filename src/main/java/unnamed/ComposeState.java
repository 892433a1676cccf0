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
        Object request = activeRequest;
        if (request instanceof ThirdPartyRequest) {
            ((ThirdPartyRequest) request).cancel();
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

    /**
     * Tries the third-party GET of dispatcher with the test post link (or share text: its first
     * http(s) link) off the main thread, replacing any earlier request, and hands callback the
     * parsed response (ParseOutcome) or null with a failure message on the main thread. The call
     * stops after 60 s; a newer request, an edit or close drops its result. params is the
     * snapshot of the settings the dispatcher was made from.
     */
    public void submit(ThirdPartyGestureDispatcher dispatcher, String postText, java.util.HashMap params, BiActionHandler callback) {
        reset();
        long token = requestSequence;
        OperationTrace attempt = Analytics.startTrace("third_party_sample", "fetch_test_link");
        trace = attempt;
        attempt.recordStep("request", "settings=" + params.size() + "; saved=false; official_attempted=false");
        ThirdPartyRequest request = new ThirdPartyRequest();
        activeRequest = request;
        handler.postDelayed(new ParseTask(this, token, request, attempt, callback, 3), 60000L);
        try {
            pendingTask = executor.submit(() -> {
                Object outcome;
                try {
                    ThirdPartyGetFetcher.validateConfig(dispatcher, true);
                    outcome = ParseOutcome.of(request.fetch(dispatcher, postLink(postText)));
                } catch (Throwable error) {
                    outcome = new FailureWrapper(error);
                }
                handler.post(new ParseTask(this, token, outcome, attempt, callback, 4));
            });
        } catch (RuntimeException busy) {
            handler.removeCallbacksAndMessages(null);
            activeRequest = null;
            attempt.recordException("queue", busy);
            attempt.finish("FAILED", "parser_queue_full", "network_started=false");
            callback.invoke(null, "解析任务繁忙，请稍后重试");
        }
    }

    /** The first http(s) link in text (share texts carry words around it), else text trimmed. */
    public static String postLink(String text) {
        String value = text == null ? "" : text.trim();
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("https?://\\S+").matcher(value);
        return matcher.find() ? matcher.group() : value;
    }
}

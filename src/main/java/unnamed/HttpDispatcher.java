package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** Keeps track of a client's running calls, so that they can be listed and canceled together. */
public final class HttpDispatcher {
    private final ArrayDeque<HttpCall> runningCalls = new ArrayDeque<>();

    synchronized void executed(HttpCall call) {
        runningCalls.add(call);
    }

    synchronized void finished(HttpCall call) {
        runningCalls.remove(call);
    }

    public synchronized List<HttpCall> runningCalls() {
        return new ArrayList<>(runningCalls);
    }

    public synchronized int runningCallsCount() {
        return runningCalls.size();
    }

    /** Cancels every running call. */
    public void cancelAll() {
        for (HttpCall call : runningCalls()) {
            call.cancel();
        }
    }
}

package unnamed;

import java.net.HttpURLConnection;
import java.util.concurrent.CancellationException;

/** One fetch of a provider's model list: starts once, and cancel aborts it at any step. */
public final class ModelListRequest {
    public boolean started;
    public boolean cancelled;
    /** The open connection while the request is in flight. */
    public HttpURLConnection connection;

    /** Throws CancellationException once the request was cancelled. */
    public synchronized void checkActive() {
        if (cancelled || Thread.currentThread().isInterrupted()) {
            throw new CancellationException("模型列表请求已取消");
        }
    }

    public void cancel() {
        HttpURLConnection open;
        synchronized (this) {
            cancelled = true;
            open = connection;
        }
        if (open != null) {
            open.disconnect();
        }
    }
}

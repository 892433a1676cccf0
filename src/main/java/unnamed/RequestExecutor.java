package unnamed;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

/** Sends a pending request over an opened HTTP connection. */
public interface RequestExecutor {
    void execute(PendingRequest request, HttpURLConnection connection) throws SocketTimeoutException;
}

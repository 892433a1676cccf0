/*
 * Timeout callback for one socket. When the timer fires, timedOut closes the socket, which makes
 * any blocked read or write on it fail. newTimeoutException builds the SocketTimeoutException that
 * callers throw in that case.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends TaskBase {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void timedOut() {
        Socket socket = this.socket;
        try {
            // Close failures are logged at WARNING and not rethrown. An AssertionError is rethrown
            // unless JobLog.isRecoverable accepts it.
            socket.close();
        } catch (Exception e) {
            Logs.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e2) {
            if (JobLog.isRecoverable(e2)) {
                Logs.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e2);
            } else {
                throw e2;
            }
        }
    }

    public final IOException newTimeoutException(final IOException ioe) {
        final SocketTimeoutException socketTimeoutException;
        // The message is "timeout" either way; the original exception is chained as the cause only
        // when it is non-null.
        if (ioe != null) {
            socketTimeoutException = new SocketTimeoutException("timeout");
            socketTimeoutException.initCause(ioe);
        } else {
            socketTimeoutException = new SocketTimeoutException("timeout");
        }
        return socketTimeoutException;
    }
}

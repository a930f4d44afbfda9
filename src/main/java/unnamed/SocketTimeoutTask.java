/*
 * Timeout task that reacts to expiry by closing its socket, and builds SocketTimeoutException
 * values for callers.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeoutTask extends TimeoutTask {
    public final Socket socket;

    public SocketTimeoutTask(Socket socket) {
        this.socket = socket;
    }

    public final IOException toTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A null cause leaves the exception without one; the message is always timeout.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override
    public final void onTimeout() {
        try {
            // Closing makes any read or write blocked on the socket fail.
            this.socket.close();
        } catch (Exception e) {
            LogUtil.logger.log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
        } catch (AssertionError e2) {
            if (LogUtil.isIgnorable(e2)) {
                LogUtil.logger.log(Level.WARNING, "Failed to close timed out socket " + this.socket, e2);
            } else {
                throw e2;
            }
        }
    }
}

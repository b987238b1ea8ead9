/*
 * Turns an elapsed timeout into a closed socket and reports it as a SocketTimeoutException. Any
 * underlying cause is kept on that exception.
 */
package app.buffer

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/** A timeout that closes its associated socket if it elapses. */
internal class SocketTimeout(private val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        // The cause is attached only when one is given, so a null cause leaves the exception
        // without one.
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        // A failure to close the socket is logged, not thrown.
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // An AssertionError is logged only when m_2.e returns true for it; otherwise it is
            // rethrown.
            if (kotlinx.coroutines.flow.m_2.e(e)) {
                logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}

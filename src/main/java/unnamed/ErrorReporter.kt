package unnamed

import java.security.GeneralSecurityException

/** Throws of the code's failed checks, under the name it calls them by. */
object ErrorReporter {
    /** A refused crypto operation (size limits, a missing FIPS module). */
    @JvmStatic
    fun report(message: String): Nothing = throw GeneralSecurityException(message)

    /** A failed state check whose message is made of [parts]. */
    @JvmStatic
    fun fail(vararg parts: Any?): Nothing = throw IllegalStateException(parts.joinToString(""))
}

/*
 * Sends sign-in requests through a service taken from the container's transport. Each request
 * block runs inside runGuarded, so ordinary exceptions come back as Result.failure while
 * cancellation still propagates. The companion's checks log an error instead of throwing.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException

class SignInHelper(val container: SessionRequestHandler) {
    val service = container.transport.b(ClaimRequester::class.java)

    suspend fun requestSignIn(headerXAppid: String): Result<Any?> {
        return runGuarded(SignInRequestBlock(this, headerXAppid, null))
    }

    suspend fun fetchSignInData(): Result<Any?> {
        return runGuarded(SignInDataBlock(this, null))
    }

    /**
     * CancellationException is rethrown so coroutine cancellation is not swallowed; Errors are not
     * caught.
     */
    suspend fun <T> runGuarded(block: suspend () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    companion object {
        @JvmField
        val DATE_PATTERN = Regex("[0-9]{4}-[0-9]{2}-[0-9]{2}")

        fun validateBusinessDay(businessDay: String) {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                isLenient = false
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // The regex alone accepts a day past the month's end, but the strict parse rejects it,
            // so the round trip must match.
            if (!DATE_PATTERN.matches(businessDay) || runCatching { formatter.parse(businessDay) }.getOrNull()?.let(formatter::format) != businessDay) {
                Logger2.error("Invalid sign-in business day")
            }
        }

        fun parseDecimalInt64(value: String): Long {
            // A leading sign counts as a non-digit, so negative values are rejected; 0 is also
            // returned for input above Long.MAX_VALUE.
            if (value.isEmpty() || value.any { it !in '0'..'9' }) {
                Logger2.error("Invalid sign-in decimal int64")
                return 0L
            }
            return value.toLongOrNull() ?: run {
                Logger2.error("Sign-in decimal int64 is out of range")
                0L
            }
        }
    }
}

package unnamed

import java.security.MessageDigest
import java.util.UUID
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The payment flow's event logger: one trace (traceId, a random id of idLength characters unless
 * given) with a fixed context ("owner=... parentTraceId=..."). It rides in the coroutine context, so
 * nested calls log under the caller's trace. Each event is written to the app's log as
 * "channel outcome message"; sensitive values (tokens, account ids) are masked in the message and
 * in the error's text.
 */
class Analytics(
    idLength: Int = 10,
    traceId: String? = null,
    val context: String,
) : AbstractCoroutineContextElement(Key) {
    val traceId: String = traceId ?: UUID.randomUUID().toString().replace("-", "").take(idLength)

    val flowId: String get() = traceId

    fun logEvent(
        channel: String,
        outcome: String,
        message: String = "",
        throwable: Throwable? = null,
        sensitiveValues: List<String> = emptyList(),
    ) {
        val line = mask("traceId=$traceId $context channel=$channel outcome=$outcome $message", sensitiveValues)
        val logger = loggerFor("PaymentEvents")
        if (throwable == null) {
            logger.i(line)
        } else {
            logger.w(line + " error=" + mask(throwable.toString(), sensitiveValues))
        }
    }

    fun log(
        channel: String,
        outcome: String,
        message: String = "",
        throwable: Throwable? = null,
        tags: List<String> = emptyList(),
    ) = logEvent(channel, outcome, message, throwable, tags)

    companion object Key : CoroutineContext.Key<Analytics> {
        /** A short, stable stand-in for a token or account id in log lines ("null" for none). */
        @JvmStatic
        fun hash(value: String?): String {
            if (value == null) return "null"
            val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray())
            return digest.take(6).joinToString("") { "%02x".format(it) }
        }

        @JvmStatic
        fun hashAccount(accountId: String?): String = hash(accountId)

        @JvmStatic
        fun tokenKey(token: String?): String = hash(token)

        /** logEvent with its defaults, as Java callers pass them (bit 3: no throwable, bit 4: no values). */
        @JvmStatic
        fun logEvent(
            logger: Analytics,
            channel: String,
            outcome: String,
            message: String,
            throwable: Throwable?,
            sensitiveValues: List<String>?,
            mask: Int,
        ) = logger.logEvent(
            channel,
            outcome,
            message,
            if (mask and 8 != 0) null else throwable,
            if (mask and 16 != 0 || sensitiveValues == null) emptyList() else sensitiveValues,
        )

        /** logEvent under the name Kotlin callers give it (EventLogger.log). */
        @JvmStatic
        fun log(logger: Analytics, channel: String, outcome: String, message: String, throwable: Throwable?, sensitiveValues: List<String>?, mask: Int) =
            logEvent(logger, channel, outcome, message, throwable, sensitiveValues, mask)

        private fun mask(text: String, sensitiveValues: List<String>): String =
            sensitiveValues.filter { it.isNotEmpty() }.fold(text) { acc, value -> acc.replace(value, "***") }
    }
}

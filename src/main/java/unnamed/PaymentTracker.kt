/*
 * Gathers the outcome of one purchase attempt under a single lock and sends it as one log report.
 * The record methods fill in price, billing errors, confirmation results and wallet refresh
 * errors, and each of them does nothing once the attempt is finished. endPayment sets finished the
 * first time it is called, logs a payment_end event, builds the text through buildSummary and
 * launches the report on the reporter's scope after the lock is released. Each entry point runs
 * inside runCatching, so exceptions thrown while tracking do not reach the payment flow.
 */
package unnamed

import java.math.BigDecimal
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

internal class PaymentTracker(
    private val r: GiftLogReporter,
    private val memberId: Long?,
    private val sessionId: Long,
    private val skuId: String,
    private val productId: String,
    private val source: String,
    parentTraceId: String
) {
    private val lock = Any()
    private val startedAt = Date()
    private val startNanos = System.nanoTime()
    /**
     * Example: memberId null, productId "p1" and source "shop" give "unknown_p1_shop".
     */
    private val logKey = "${memberId?.toString() ?: "unknown"}_${productId}_$source"
    val logContext = Analytics(
        10,
        null,
        buildString {
            append("owner=RechargeViewModel")
            append(" parentTraceId=").append(parentTraceId)
            append(" source=").append(source)
            append(" memberId=").append(memberId)
            append(" sessionId=").append(sessionId)
            append(" skuId=").append(skuId)
            append(" productId=").append(productId)
        }
    )
    /**
     * Once true, every record method and endPayment return without changes, so only the first
     * endPayment sends a report.
     */
    private var finished = false
    private var userCancelled = false
    private var walletRefreshError: String? = null
    private var failure: ReportFailure? = null
    private var displayPrice: String? = null
    private var currency: String? = null
    private var orderDetails: PurchaseOrder? = null

    fun recordPrice(details: PurchaseRequest) {
        runCatching {
            synchronized(lock) {
                if (finished) return
                currency = details.currencyCode
                // The micro amount is used only when a currency code is present; otherwise the
                // store's formatted price string is kept as it is.
                val microAmount = details.priceAmountMicros?.takeIf { !details.currencyCode.isNullOrBlank() }
                displayPrice = microAmount?.let {
                    // Example: 1990000 micros gives 1.990000 at scale 6, and stripping trailing
                    // zeros gives "1.99".
                    val decimal = BigDecimal.valueOf(it, 6)
                    // A zero amount is shown as plain "0" rather than with a scale.
                    (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros())
                        .toPlainString()
                } ?: details.formattedPrice
            }
        }
    }

    fun recordBillingError(responseCode: Int, stage: String, debugMessage: String?, secrets: List<String>) {
        runCatching {
            synchronized(lock) {
                // Code 0 is ignored. Code 1 only sets userCancelled, which later decides the
                // cancelReason.
                if (finished || responseCode == 0) return
                if (responseCode == 1) {
                    userCancelled = true
                    return
                }
                val sanitizedDebugMessage = r.sanitize(debugMessage.orEmpty(), secrets)
                // A blank sanitized message falls back to the code, e.g. code 3 gives reason
                // "billing_response_3".
                failure = ReportFailure(
                    stage = stage,
                    code = responseCode.toString(),
                    reason = sanitizedDebugMessage.takeIf { it.isNotBlank() } ?: "billing_response_$responseCode",
                )
            }
        }
    }

    fun reportGooglePlayCallback() {
        // Goes through the same checks as any billing error, so it is ignored after finish and
        // stored as a failure with code 7.
        recordBillingError(7, "google_play_callback", null, emptyList())
    }

    /**
     * The summary's cancelReason is "user_cancelled" if a code 1 was recorded earlier; otherwise
     * it is the sanitized message.
     */
    fun cancelPurchase(debugMessage: String) =
        endPayment("cancelled", debugMessage, "purchase")

    fun recordFailure(stage: String, throwable: Throwable?, secrets: List<String>) {
        runCatching {
            synchronized(lock) {
                // Overwrites any earlier failure, so the last one recorded is the one reported.
                if (!finished) failure = r.toFailure(stage, throwable, secrets)
            }
        }
    }

    fun recordConfirmation(result: Result<PurchaseResponse>, secrets: List<String>) {
        runCatching {
            synchronized(lock) {
                if (finished) return
                val error = result.exceptionOrNull()
                if (error != null) {
                    failure = r.toFailure("confirmation", error, secrets)
                    return
                }
                val payment = result.getOrNull()
                val rawOrder = payment?.order
                if (rawOrder != null) {
                    // The order's ids and status are sanitized before storing; its failure fields
                    // are left blank.
                    orderDetails = PurchaseOrder(
                        orderId = r.sanitize(rawOrder.orderId, secrets),
                        channelOrderId = r.sanitize(rawOrder.channelOrderId, secrets),
                        orderType = rawOrder.orderType,
                        status = r.sanitize(rawOrder.status, secrets),
                        failureCode = "",
                        failureReason = "",
                    )
                }
                val status = rawOrder?.status
                var orderFailure: ReportFailure? = null
                // Any status other than PAID or COMPLETED becomes a failure, including a missing
                // order. The reason falls back from failureReason to the status to
                // "order_status_unavailable".
                if (status != "RECHARGE_ORDER_STATUS_PAID"
                    && status != "RECHARGE_ORDER_STATUS_COMPLETED"
                ) {
                    val code = rawOrder?.failureCode?.let { code -> r.sanitize(code, secrets) }
                    var reason = r.sanitize(rawOrder?.failureReason.orEmpty(), secrets)
                    if (reason.isBlank()) {
                        val sanitizedStatus = rawOrder?.status?.let { orderStatus -> r.sanitize(orderStatus, secrets) }.orEmpty()
                        reason = if (sanitizedStatus.isBlank()) "order_status_unavailable" else sanitizedStatus
                    }
                    orderFailure = ReportFailure(
                        stage = "confirmation",
                        code = code,
                        reason = reason,
                    )
                }
                // A paid or completed order stores null here, which clears any failure recorded
                // earlier.
                failure = orderFailure
            }
        }
    }

    fun recordWalletRefreshError(throwable: Throwable, secrets: List<String>) {
        runCatching {
            synchronized(lock) {
                if (!finished) {
                    val refreshError = r.toFailure("wallet_refresh", throwable, secrets)
                    // Non-null code and reason are joined with a space, e.g. "500" and "timeout"
                    // give "500 timeout"; only a success summary shows this.
                    walletRefreshError = listOfNotNull(
                        refreshError.code,
                        refreshError.reason
                    ).joinToString(" ")
                }
            }
        }
    }

    fun endPayment(result: String, debugMessage: String, stage: String) {
        runCatching {
            // The summary is built under the lock so it sees consistent fields; the report itself
            // is launched after the lock is released.
            val request = synchronized(lock) {
                if (finished) return
                logContext.logEvent("payment_end", result, "reason=".plus(debugMessage))
                finished = true
                val summary = buildSummary(result, debugMessage, stage)
                // Success and cancelled are logged at INFO; every other result is logged at ERROR.
                val level = if (result == "success" || result == "cancelled") LogLevel.LOG_LEVEL_INFO else LogLevel.LOG_LEVEL_ERROR
                LogReportRequest(summary, level, logKey, "Pay")
            }
            r.scope.launch { r.report(request) }
        }
    }

    val isFinished: Boolean get() = synchronized(lock) { finished }

    fun buildSummary(result: String, debugMessage: String, stage: String): String {
        val s = StringBuilder()
        val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ROOT)
        s.appendField("result", result)
        s.appendField("startedAt", fmt.format(startedAt))
        s.appendField("endedAt", fmt.format(Date()))
        // Uses the monotonic clock, e.g. 2_500_000_000 ns elapsed gives "2500".
        s.appendField("elapsedMs", ((System.nanoTime() - startNanos) / 1_000_000).toString())
        s.appendField("traceId", logContext.traceId)
        s.appendField("mid", memberId?.toString())
        s.appendField("productId", productId)
        s.appendField("source", source)
        s.appendField("skuId", skuId)
        s.appendField("displayPrice", displayPrice)
        s.appendField("currency", currency)
        s.appendField("orderId", orderDetails?.orderId)
        s.appendField("channelOrderId", orderDetails?.channelOrderId)
        s.appendField("orderStatus", orderDetails?.status)
        when (result) {
            "success" -> s.appendField("walletRefreshFailure", walletRefreshError)
            "cancelled" -> s.appendField(
                "cancelReason",
                if (userCancelled) "user_cancelled" else r.sanitize(debugMessage, emptyList()).ifBlank { "cancelled" }
            )
            else -> {
                // When nothing was recorded, the stage argument is used and the reason becomes the
                // sanitized message or "unknown_error".
                s.appendField("failureStage", failure?.stage ?: stage)
                s.appendField("failureCode", failure?.code)
                s.appendField("failureReason", failure?.reason ?: r.sanitize(debugMessage, emptyList()).ifBlank { "unknown_error" })
            }
        }
        // Removes the newline left by the last appendLine.
        return s.toString().trimEnd()
    }

    companion object {
        // Only the trimmed first line of a value is written; empty values are skipped.
        private fun StringBuilder.appendField(name: String, value: String?) {
            val firstLine = value?.lineSequence()?.firstOrNull()?.trim().orEmpty()
            if (firstLine.isNotEmpty()) appendLine("$name=$firstLine")
        }
    }

}

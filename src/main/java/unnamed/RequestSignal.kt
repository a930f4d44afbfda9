/*
 * Pairs a request number with a PendingResult as one value.
 */
package unnamed

data class RequestSignal(
    val requestNo: Int,
    val signal: PendingResult,
)

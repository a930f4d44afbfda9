/*
 * An immutable purchase outcome: a status string plus an optional message.
 */
package unnamed

data class GooglePurchaseResult(
    val status: String,
    val message: String? = null
)

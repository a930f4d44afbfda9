/*
 * Holds a billing response code and debug message, printed under a prefix that differs from the
 * class name.
 */
package unnamed

data class BillingLaunchResult(
    val responseCode: Int,
    val debugMessage: String,
) {
    override fun toString(): String {
        return "PlayBillingLaunchResult(responseCode=$responseCode, debugMessage=$debugMessage)"
    }
}

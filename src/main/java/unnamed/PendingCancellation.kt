/*
 * Pairs cancellation info with the login method that goes with it.
 */
package unnamed

data class PendingCancellation(
    val info: CancellationInfo,
    val loginType: LoginMethod
)

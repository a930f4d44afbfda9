/*
 * Carries a referrer URL with click and install-start times, client and server, in seconds.
 */
package unnamed

data class InstallReferrerInfo(
    val referrerUrl: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
)

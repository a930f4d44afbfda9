/*
 * Plain record of one queued analytics event, with its payload, delivery state, retry schedule,
 * lease claim and last error.
 */
package unnamed

data class AnalyticsOutboxEntity(
    val logId: String,
    val eventName: String,
    val clientTs: Long,
    val currentUid: String,
    val propertiesJson: String,
    val state: String,
    val attemptCount: Int,
    val nextAttemptAt: Long,
    val claimToken: String?,
    val leaseUntil: Long?,
    val createdAt: Long,
    val lastError: String?,
)

/*
 * Holds one analytics event queued with its per-key targets, its server parameters, the current
 * uid and optional debug record and reservation.
 */
package unnamed

data class QueuedAnalyticsEvent(
    @JvmField val event: AnalyticsEvent2,
    @JvmField val targets: Map<FirebaseUserScopeKey, PlatformAppsFlyerSyncClient>,
    @JvmField val serverParameters: Map<PlatformGoogleAnalyticsV4Client, AnalyticsEvent>,
    @JvmField val currentUid: String?,
    @JvmField val debugRecordId: Long?,
    @JvmField val debugReservation: Any? = null,
) : AnalyticsQueueEntry

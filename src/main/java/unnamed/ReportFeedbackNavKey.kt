package unnamed

import kotlinx.serialization.Serializable

/**
 * The report/feedback screen's key, with the fields ReportFeedbackNavKeySerializer writes: the
 * user reported on, which form, and a session id that is new unless given.
 */
@Serializable
data class ReportFeedbackNavKey(
    val userId: Long,
    val launchType: ReportType,
    val sessionId: String = generateSessionId(),
    val from: String = ""
) : RouteNavKey()

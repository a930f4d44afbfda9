/*
 * Holds the member id, session id and local date of one check-in request.
 */
package unnamed

data class CheckInRequest(
    val memberId: Long,
    val sessionId: Long,
    val localDate: String,
)

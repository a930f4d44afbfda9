package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class IdleRecommendRequest(val sessionId: String)

/** The idle recommendation: one user, or none. */
@Serializable
data class IdleRecommendResult(val user: HomeListItemInfo? = null)

package unnamed

/** The session an idle recommendation is requested for (IdleRecommendViewModel compares two for equality). */
data class RequestTarget(
    val sessionId: Long,
    val userId: Long,
)

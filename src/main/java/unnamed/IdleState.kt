package unnamed

/** The idle recommendation's UI state (IdleRecommendViewModel): the recommended user, and whether it was shown. */
data class IdleState(
    val user: RecommendationResult? = null,
    val isShown: Boolean = false,
)

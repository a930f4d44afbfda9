package unnamed

import kotlinx.serialization.Serializable

/** A sign-in claim for one business day (yyyy-MM-dd). */
@Serializable
data class ClaimRequest(
    val businessDay: String,
)

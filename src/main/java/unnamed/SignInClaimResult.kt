package unnamed

import kotlinx.serialization.Serializable

/**
 * Result of a sign-in claim.
 */
@Serializable
data class SignInClaimResult(
    val claim: SignInClaim?,
    val replayed: Boolean,
    val endNotice: EndNotice?,
)

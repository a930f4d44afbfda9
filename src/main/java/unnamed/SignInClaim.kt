package unnamed

import kotlinx.serialization.Serializable

/**
 * Only the last three properties have defaults, so serialized input may omit them; every other
 * property is required.
 */
@Serializable
public data class SignInClaim(
    public val rewardId: String,
    public val title: String,
    public val subtitle: String,
    public val iconUrl: String,
    public val businessDay: String,
    public val reward: SignInRewardView,
    public val rewardState: ClaimStatus,
    public val buttonText: String,
    public val deeplink: String,
    public val progressText: String = "",
    public val signOpening: SignInOpening? = null,
    public val signResult: SignInResult2? = null,
)

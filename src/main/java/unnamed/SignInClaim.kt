/*
 * Describes one sign-in reward claim with nine required fields, a progressText defaulting to an
 * empty string and two optional parts, read and written through SignInClaimSerializer.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * The custom serializer builds instances through the mask constructor: for example seen 0x3ff
 * keeps the given progressText, 0x1ff sets it to an empty string, and 0x1fd throws
 * MissingFieldException naming only title.
 */
@Serializable(with = SignInClaimSerializer::class)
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
) {
    /** The serializer's constructor: bit i of [seen] marks element i as read; the first nine are required. */
    @OptIn(ExperimentalSerializationApi::class)
    public constructor(
        seen: Int, rewardId: String?, title: String?, subtitle: String?, iconUrl: String?, businessDay: String?,
        reward: SignInRewardView?, rewardState: ClaimStatus?, buttonText: String?, deeplink: String?,
        progressText: String?, signOpening: SignInOpening?, signResult: SignInResult2?,
    ) : this(
        if (seen and 0x1ff == 0x1ff) rewardId!! else throw MissingFieldException(
            listOf("rewardId", "title", "subtitle", "iconUrl", "businessDay", "reward", "rewardState", "buttonText", "deeplink")
                .filterIndexed { i, _ -> seen and (1 shl i) == 0 },
            "com.lorvodor.core.bean.task.SignInClaim",
        ),
        title!!, subtitle!!, iconUrl!!, businessDay!!, reward!!, rewardState!!, buttonText!!, deeplink!!,
        if (seen and 0x200 != 0) progressText!! else "",
        signOpening,
        signResult,
    )

    /**
     * Only index 6, rewardState's position among the declared fields, has an entry; it is lazy, so
     * the ClaimStatus serializer is fetched on first use, and the null slots keep no serializer
     * here.
     */
    public companion object {
        /** The reward state's serializer at its element index, shared with SignInClaimSerializer. */
        @JvmField
        public val serializers: Array<Lazy<KSerializer<ClaimStatus>>?> =
            arrayOf(null, null, null, null, null, null, lazy { ClaimStatus.serializer() })
    }
}

package unnamed

import kotlinx.serialization.Serializable

/** The user's relation counts (the names follow UserInfo's followingNum/followersNum). */
@Serializable
data class CountingTransformer(
    val followingNum: Long = 0,
    val followersNum: Long = 0,
    val friendsNum: Long = 0,
)

package unnamed

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * The register flow's screen key: the step the account has reached and what sign-in already gave
 * (nickname and avatar). sessionId tells one register session from the next.
 */
@Serializable(with = RegisterNavKeySerializer::class)
data class RegisterNavKey(
    val sessionId: String = UUID.randomUUID().toString(),
    val avatarUrl: String? = "",
    val nickName: String? = "",
    val registerStatus: RegisterStatus = RegisterStatus.ProfileBasicPending,
) : RouteNavKey(), AuthRoute {
    /** The serializer's constructor: bits 0x1 to 0x8 of seen mark the four fields as read. */
    constructor(seen: Int, sessionId: String?, avatarUrl: String?, nickName: String?, registerStatus: RegisterStatus?) : this(
        if (seen and 0x1 != 0) sessionId as String else UUID.randomUUID().toString(),
        if (seen and 0x2 != 0) avatarUrl else "",
        if (seen and 0x4 != 0) nickName else "",
        if (seen and 0x8 != 0) registerStatus as RegisterStatus else RegisterStatus.ProfileBasicPending,
    )
}

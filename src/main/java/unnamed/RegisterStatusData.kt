package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** Where an account stands in the register flow: its status, the steps still pending and its user info. */
@Serializable(with = RegisterStatusDataSerializer::class)
data class RegisterStatusData(
    val mid: Long = 0L,
    val registerStatus: RegisterStatus = RegisterStatus.Unspecified,
    val registerCompleted: Boolean = false,
    val pendingSteps: List<RegisterStatus> = emptyList(),
    val userInfo: AccountUserInfo = AccountUserInfo(),
) {
    /** The serializer's constructor: bit i of [seen] is set for each element i that was read. */
    @Suppress("UNCHECKED_CAST")
    constructor(
        seen: Int, mid: Long, registerStatus: RegisterStatus?, registerCompleted: Boolean,
        pendingSteps: List<*>?, userInfo: AccountUserInfo?,
    ) : this(
        mid,
        if (seen and 2 != 0) registerStatus!! else RegisterStatus.Unspecified,
        registerCompleted,
        if (seen and 8 != 0) pendingSteps as List<RegisterStatus> else emptyList(),
        if (seen and 16 != 0) userInfo!! else AccountUserInfo(),
    )

    companion object {
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy { Long.serializer() }, lazy { RegisterStatusSerializer }, lazy { Boolean.serializer() },
            lazy { ListSerializer(RegisterStatusSerializer) }, lazy { AccountUserInfoSerializer },
        )
    }
}

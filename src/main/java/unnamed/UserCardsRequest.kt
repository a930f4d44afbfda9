package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/** Asks for the user cards of the accounts [mids]. */
@Serializable(with = UserCardsRequestSerializer::class)
data class UserCardsRequest(val mids: List<Long?> = emptyList()) {
    /** The serializer's constructor: bit 0 of [seen] marks mids as read. */
    constructor(seen: Int, mids: List<Long?>?) : this(if (seen and 1 != 0) mids!! else emptyList())

    companion object {
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<List<Long?>>>> = arrayOf(lazy { ListSerializer(Long.serializer().nullable) })
    }
}

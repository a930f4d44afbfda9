package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/** Body of a single say-hi; scene is left out when it is the default. */
@Serializable
data class HomeHiRequest(val targetMid: Long, val scene: String = "SAY_HI_SCENE_NORMAL")

/** Answer to a say-hi: the target and the hi picture the server chose, if any. */
@Serializable
data class HomeHiResult(val targetMid: Long = 0, val resourceId: String? = null, val resourceUrl: String? = null)

@Serializable(with = HomeHiBatchResultSerializer::class)
data class HomeHiBatchResult(val list: List<HomeHiResult> = emptyList()) {
    /** The serializer's constructor: bit 0x1 of seen marks list as read. */
    @Suppress("UNCHECKED_CAST")
    constructor(seen: Int, list: List<*>?) : this(if (seen and 0x1 != 0) list as List<HomeHiResult> else emptyList())

    companion object {
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(lazy { ListSerializer(HomeHiResult.serializer()) })
    }
}

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/** Body of a single say-hi; scene is left out when it is the default. */
@Serializable(with = HomeHiRequestSerializer::class)
data class HomeHiRequest(val targetMid: Long, val scene: String = "SAY_HI_SCENE_NORMAL") {
    /** The serializer's constructor: bit 0x1 of seen marks targetMid as read, 0x2 scene. */
    @OptIn(ExperimentalSerializationApi::class)
    constructor(scene: String?, targetMid: Long, seen: Int) : this(
        if (seen and 0x1 != 0) targetMid
        else throw MissingFieldException(listOf("targetMid"), "com.lorvodor.core.bean.home.HomeHiRequest"),
        if (seen and 0x2 != 0) scene as String else "SAY_HI_SCENE_NORMAL",
    )
}

/** Answer to a say-hi: the target and the hi picture the server chose, if any. */
@Serializable(with = HomeHiResultSerializer::class)
data class HomeHiResult(
    @JvmField val targetMid: Long = 0,
    @JvmField val resourceId: String? = null,
    @JvmField val resourceUrl: String? = null,
) {
    /** The serializer's constructor; every element is optional, so absent ones are null or 0 already. */
    @Suppress("UNUSED_PARAMETER")
    constructor(seen: Int, targetMid: Long, resourceId: String?, resourceUrl: String?) : this(targetMid, resourceId, resourceUrl)
}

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

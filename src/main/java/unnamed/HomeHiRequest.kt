package unnamed

import kotlinx.serialization.Serializable

/** Body of a single say-hi; scene is left out when it is the default. */
@Serializable
data class HomeHiRequest(val targetMid: Long, val scene: String = "SAY_HI_SCENE_NORMAL")

/** Answer to a say-hi: the target and the hi picture the server chose, if any. */
@Serializable
data class HomeHiResult(val targetMid: Long = 0, val resourceId: Long = 0, val resourceUrl: String? = null)

@Serializable
data class HomeHiBatchResult(val list: List<HomeHiResult> = emptyList())

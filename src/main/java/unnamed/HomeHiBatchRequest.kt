/*
 * Serializable request body pairing a list of ids with a scene string that defaults to a fixed
 * batch constant.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class HomeHiBatchRequest(
    val mids: List<Long>,
    val scene: String = "SAY_HI_SCENE_DAILY_RECOMMEND_BATCH",
)

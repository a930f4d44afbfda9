/*
 * Serializable user details where only nickname and avatar are required; the other fields take
 * their defaults when absent.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ImMessageUserInfo(
    val nickname: String,
    val avatar: String,
    val mid: Long = 0,
    val regionId: Int = 0,
    val areaRegion: String = "",
    val gender: Int = 0,
) {
    companion object
}

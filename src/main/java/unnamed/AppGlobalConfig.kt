/*
 * Serializable app-wide settings, with a default for every field; reviewStateSessionId is
 * @Transient, so it is never encoded and always decodes as null.
 */
package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** 应用全局配置。 */
@Serializable
data class AppGlobalConfig(
    val isUnderReview: Boolean = false,
    val greetMaxCount: Int = 10,
    @Transient
    val reviewStateSessionId: Long? = null,
    val eventUploadThreshold: Int = 10,
    val rewardHintsDisabled: Boolean = false,
) {
    companion object
}

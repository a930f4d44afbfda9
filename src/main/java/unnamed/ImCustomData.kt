package unnamed

import kotlinx.serialization.Serializable

/** What a custom chat message carries: its content, its sender and, for a paid message, its revenue. */
@Serializable
data class ImCustomData(
    val content: MessageContent,
    private val userInfo: ImMessageUserInfo,
    val incomeInfo: ImBussAttribute?,
) {
    fun getUserInfo(): ImMessageUserInfo = userInfo

    fun getBussAttribute(): ImBussAttribute? = incomeInfo
}

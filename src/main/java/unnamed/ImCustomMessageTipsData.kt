package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ImCustomMessageTipsData(
    val text: String = "",
    val route: String = "",
    val i18nTexts: Map<String, String> = emptyMap()
) : MessageContent() {
    /**
     * Only an exact tag match is used. A missing or blank translation falls back to text.
     */
    fun localizedText(localeTag: String): String {
        return i18nTexts[localeTag]?.takeIf { it.isNotBlank() } ?: text
    }
}

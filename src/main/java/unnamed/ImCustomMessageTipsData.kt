package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class ImCustomMessageTipsData(
    val text: String = "",
    val route: String = "",
    val i18nTexts: Map<String, String> = emptyMap()
) : MessageContent() {
    /** The decoder's constructor: seen1 marks text, route and i18nTexts (0x1 to 0x4) as present. */
    constructor(seen1: Int, text: String?, route: String?, i18nTexts: Map<String, String>?) : this(
        if (seen1 and 0x1 != 0 && text != null) text else "",
        if (seen1 and 0x2 != 0 && route != null) route else "",
        if (seen1 and 0x4 != 0 && i18nTexts != null) i18nTexts else emptyMap(),
    )

    /**
     * Only an exact tag match is used. A missing or blank translation falls back to text.
     */
    fun localizedText(localeTag: String): String {
        return i18nTexts[localeTag]?.takeIf { it.isNotBlank() } ?: text
    }

    companion object {
        /**
         * The element serializers TipsSerializer reads by element index; it reads only the
         * i18nTexts slot (2), the one element that is not a plain string.
         */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<Map<String, String>>>> = Array(3) { lazy { MapSerializer(String.serializer(), String.serializer()) } }
    }
}

package unnamed

import kotlinx.serialization.json.Json

/** Reads the tips a paid message's business attribute carries, each a JSON [ImCustomMessageTip]. */
object ImTipsUtils {
    private val json = Json { ignoreUnknownKeys = true }

    /** The tips of the message meant for user mid with a text; tips that do not parse are left out. */
    @JvmStatic
    fun filterValidTips(message: ImCustomMessage?, mid: Long): List<ImCustomMessageTipsData> =
        message?.data?.getBussAttribute()?.tips.orEmpty().mapNotNull { raw ->
            val tip = runCatching { json.decodeFromString(ImCustomMessageTip.serializer(), raw) }.getOrNull()
            tip?.content?.takeIf { tip.mid == mid && it.text.isNotBlank() }
        }
}

package unnamed

import kotlinx.serialization.Serializable

/** Nicknames the server suggests for a new account. */
@Serializable
data class RandomNickNameConfigData(val nicknames: List<String> = emptyList()) {
    /** The serializer's constructor: bit 0x1 of seen1 marks nicknames as read. */
    constructor(seen1: Int, nicknames: List<String>?) : this(if (seen1 and 0x1 != 0 && nicknames != null) nicknames else emptyList())
}

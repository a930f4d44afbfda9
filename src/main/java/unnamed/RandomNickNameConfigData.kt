package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** Nicknames the server suggests for a new account. */
@Serializable(with = RandomNickNameConfigDataSerializer::class)
data class RandomNickNameConfigData(val nicknames: List<String> = emptyList()) {
    /** The serializer's constructor: bit 0x1 of seen1 marks nicknames as read. */
    constructor(seen1: Int, nicknames: List<String>?) : this(if (seen1 and 0x1 != 0 && nicknames != null) nicknames else emptyList())

    companion object {
        /** The element serializers RandomNickNameConfigDataSerializer uses: the nicknames list. */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<List<String>>>> = arrayOf(lazy { ListSerializer(String.serializer()) })
    }
}

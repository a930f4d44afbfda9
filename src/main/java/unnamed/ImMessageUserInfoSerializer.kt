/*
 * Encodes and decodes ImMessageUserInfo as a six-element structure in the shape the serialization
 * plugin generates, so the descriptor indices, the childSerializers order and the when branches in
 * deserialize must stay aligned. Serialize always writes nickname and avatar, and writes the four
 * optional elements only when they differ from their defaults or the encoder asks for defaults.
 * Deserialize reads elements in whatever order the format yields them, records each one in a
 * bitmask, and rejects input that lacks either required field. The file-level suppression lets it
 * reference internal kotlinx.serialization declarations.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ImMessageUserInfoSerializer : GeneratedSerializer<ImMessageUserInfo> {
    /**
     * Element names and positions fix the indices 0 to 5 used below; reordering or inserting an
     * element shifts every index.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.im.ImMessageUserInfo", this, 6)
            .apply {
                addElement("nickname", isOptional = false)
                addElement("avatar", isOptional = false)
                addElement("mid", isOptional = true)
                addElement("regionId", isOptional = true)
                addElement("areaRegion", isOptional = true)
                addElement("gender", isOptional = true)
            }

    override fun serialize(encoder: Encoder, value: ImMessageUserInfo) {
        val composite = encoder.beginStructure(descriptor)
        val nickname = value.nickname
        val gender = value.gender
        val areaRegion = value.areaRegion
        val regionId = value.regionId
        val mid = value.mid
        composite.encodeStringElement(descriptor, 0, nickname)
        composite.encodeStringElement(descriptor, 1, value.avatar)
        // Optional elements are skipped at their default values 0, 0, empty string and 0 unless
        // shouldEncodeElementDefault is true; for example, mid = 0 is omitted and decodes back to
        // 0, while mid = 42 is written.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || mid != 0L) {
            composite.encodeLongElement(descriptor, 2, mid)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || regionId != 0) {
            composite.encodeIntElement(descriptor, 3, regionId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || areaRegion != "") {
            composite.encodeStringElement(descriptor, 4, areaRegion)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || gender != 0) {
            composite.encodeIntElement(descriptor, 5, gender)
        }
        composite.endStructure(descriptor)
    }

    /**
     * Returned in element-index order: two strings, a long, an int, a string and an int.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            Long.serializer(),
            Int.serializer(),
            String.serializer(),
            Int.serializer(),
        )

    override fun deserialize(decoder: Decoder): ImMessageUserInfo {
        val composite = decoder.beginStructure(descriptor)
        // Bit i of seen is set when element i is decoded; afterwards only the low two bits (mask
        // 3), nickname and avatar, are checked.
        var seen = 0
        var regionId = 0
        var gender = 0
        var nickname: String? = null
        var avatar: String? = null
        var areaRegion: String? = null
        var mid = 0L
        var reading = true
        while (reading) {
            // Index -1 signals that no elements remain; any index outside 0 to 5 throws
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    nickname = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    avatar = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    mid = composite.decodeLongElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    regionId = composite.decodeIntElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    areaRegion = composite.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    gender = composite.decodeIntElement(descriptor, 5)
                    seen = seen or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // nickname and avatar are required; the other fields fall back to their defaults
        if (seen and 3 != 3) {
            // For example, seen = 1 means only nickname arrived, so avatar is reported as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both casts come after the mask check, so nickname and avatar were assigned; a missing
        // areaRegion becomes an empty string, while the numeric fields keep their zero initial
        // values.
        return ImMessageUserInfo(
            nickname as String,
            avatar as String,
            mid,
            regionId,
            areaRegion ?: "",
            gender,
        )
    }
}

/*
 * Hand-written kotlinx.serialization serializer for RegisterConfigData with eleven fields at fixed
 * indices. The descriptor, childSerializers, serialize and deserialize must all agree on that
 * index order and on each field's default value. serialize skips a field that equals its default
 * unless the format asks for defaults. deserialize starts from the same defaults, so skipped
 * fields decode back to the same value. The file suppresses visibility checks so that it can use
 * the internal GeneratedSerializer and PluginGeneratedSerialDescriptor types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RegisterConfigDataSerializer : GeneratedSerializer<RegisterConfigData> {
    /**
     * The third argument is the element count, which must match the eleven addElement calls below;
     * changing the serial name string changes what name-aware formats see.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lorvodor.core.bean.register.RegisterConfigData",
        this,
        11,
    ).apply {
        // The true flag marks every element optional, so a missing key is accepted on decode and
        // the default is kept.
        addElement("genderRequired", true)
        addElement("minAge", true)
        addElement("nicknameMinLen", true)
        addElement("nicknameMaxLen", true)
        addElement("interestMinCount", true)
        addElement("interestMaxCount", true)
        addElement("introMaxLen", true)
        addElement("commentMaxLen", true)
        addElement("avatarRequired", true)
        addElement("eventNum", true)
        addElement("communityRuleVersion", true)
    }

    /**
     * Serializers are listed by element index; each must match the type that serialize writes and
     * deserialize reads at that index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Boolean.serializer(),
        Int.serializer(),
        String.serializer(),
    )

    override fun serialize(encoder: Encoder, value: RegisterConfigData) = with(encoder.beginStructure(descriptor)) {
        // The booleans are compared against their defaults: genderRequired is written only when
        // false and avatarRequired only when true, unless defaults are forced.
        if (shouldEncodeElementDefault(descriptor, 0) || !value.genderRequired) encodeBooleanElement(descriptor, 0, value.genderRequired)
        // Example: with minAge 18 and no forced defaults, the element is left out, and deserialize
        // then restores 18 from its starting value.
        if (shouldEncodeElementDefault(descriptor, 1) || value.minAge != 18) encodeIntElement(descriptor, 1, value.minAge)
        if (shouldEncodeElementDefault(descriptor, 2) || value.nicknameMinLen != 2) encodeIntElement(descriptor, 2, value.nicknameMinLen)
        if (shouldEncodeElementDefault(descriptor, 3) || value.nicknameMaxLen != 20) encodeIntElement(descriptor, 3, value.nicknameMaxLen)
        if (shouldEncodeElementDefault(descriptor, 4) || value.interestMinCount != 3) encodeIntElement(descriptor, 4, value.interestMinCount)
        if (shouldEncodeElementDefault(descriptor, 5) || value.interestMaxCount != 8) encodeIntElement(descriptor, 5, value.interestMaxCount)
        if (shouldEncodeElementDefault(descriptor, 6) || value.introMaxLen != 150) encodeIntElement(descriptor, 6, value.introMaxLen)
        if (shouldEncodeElementDefault(descriptor, 7) || value.commentMaxLen != 200) encodeIntElement(descriptor, 7, value.commentMaxLen)
        if (shouldEncodeElementDefault(descriptor, 8) || value.avatarRequired) encodeBooleanElement(descriptor, 8, value.avatarRequired)
        if (shouldEncodeElementDefault(descriptor, 9) || value.eventNum != 10) encodeIntElement(descriptor, 9, value.eventNum)
        if (shouldEncodeElementDefault(descriptor, 10) || value.communityRuleVersion != "1.0.0") {
            encodeStringElement(descriptor, 10, value.communityRuleVersion)
        }
        endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RegisterConfigData = with(decoder.beginStructure(descriptor)) {
        // 未出现的字段取默认值
        var genderRequired = true
        // These starting values must stay equal to the values serialize compares against;
        // otherwise an omitted field would decode to a different value.
        var minAge = 18
        var nicknameMinLen = 2
        var nicknameMaxLen = 20
        var interestMinCount = 3
        var interestMaxCount = 8
        var introMaxLen = 150
        var commentMaxLen = 200
        var avatarRequired = false
        var eventNum = 10
        var communityRuleVersion = "1.0.0"

        // Reads indices until DECODE_DONE, so fields may arrive in any order, and a repeated index
        // overwrites the earlier value.
        loop@ while (true) {
            // An index outside 0 to 10 stops decoding with UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> genderRequired = decodeBooleanElement(descriptor, 0)
                1 -> minAge = decodeIntElement(descriptor, 1)
                2 -> nicknameMinLen = decodeIntElement(descriptor, 2)
                3 -> nicknameMaxLen = decodeIntElement(descriptor, 3)
                4 -> interestMinCount = decodeIntElement(descriptor, 4)
                5 -> interestMaxCount = decodeIntElement(descriptor, 5)
                6 -> introMaxLen = decodeIntElement(descriptor, 6)
                7 -> commentMaxLen = decodeIntElement(descriptor, 7)
                8 -> avatarRequired = decodeBooleanElement(descriptor, 8)
                9 -> eventNum = decodeIntElement(descriptor, 9)
                10 -> communityRuleVersion = decodeStringElement(descriptor, 10)
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs after DECODE_DONE and before the result is built, so the decoder can
        // close the structure it opened.
        endStructure(descriptor)
        // This serializer does not check any ranges; each value goes to the constructor exactly as
        // decoded.
        RegisterConfigData(
            genderRequired = genderRequired,
            minAge = minAge,
            nicknameMinLen = nicknameMinLen,
            nicknameMaxLen = nicknameMaxLen,
            interestMinCount = interestMinCount,
            interestMaxCount = interestMaxCount,
            introMaxLen = introMaxLen,
            commentMaxLen = commentMaxLen,
            avatarRequired = avatarRequired,
            eventNum = eventNum,
            communityRuleVersion = communityRuleVersion,
        )
    }
}

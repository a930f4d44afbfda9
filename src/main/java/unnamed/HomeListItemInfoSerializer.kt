/*
 * Serializes and deserializes HomeListItemInfo with kotlinx.serialization as a structure of six
 * elements. Deserializing reads elements in whatever order the decoder reports them, stores each
 * value in a local and sets one bit in a mask per element seen, then passes that mask with the
 * values to the HomeListItemInfo constructor. Serializing always writes userInfo, and writes each
 * other element only when the format asks for defaults or the value differs from false, null or an
 * empty list. The descriptor indices, the decode branches, the encode calls and childSerializers
 * must all use the same order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object HomeListItemInfoSerializer : GeneratedSerializer<HomeListItemInfo> {
    /**
     * Index order here is the wire contract: userInfo is the only element added as non-optional,
     * the other five are optional, and every index used below refers back to this list.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.home.HomeListItemInfo", this, 6)
            .apply {
                addElement("userInfo", false)
                addElement("isHi", true)
                addElement("giftUrl", true)
                addElement("albums", true)
                addElement("isFollowed", true)
                addElement("isOnline", true)
            }

    /**
     * Example: input holding only userInfo and isOnline gives mask 1 or 32 = 33, and the remaining
     * locals keep their initial false or null values.
     */
    override fun deserialize(decoder: Decoder): HomeListItemInfo {
        return decoder.run {
            val c = beginStructure(descriptor)
            val cSerializers = HomeListItemInfo.childSerializers
            var reading = true
            var mask = 0
            var anyBoolean = false
            var two = false
            var anyBoolean2 = false
            var obj: RecommendationResult? = null
            var str: String? = null
            var obj2: List<Any?>? = null
            while (reading) {
                // Indices can arrive in any order; DECODE_DONE ends the loop and any index outside
                // 0..5 throws UnknownFieldException.
                when (val index = c.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        reading = false
                    }

                    0 -> {
                        // The current value goes in as the previous value, so the decoder can use
                        // it when the same element appears twice.
                        obj = c.decodeSerializableElement(descriptor, 0, RecommendationResultSerializer, obj)
                        mask = mask or 1
                    }

                    1 -> {
                        anyBoolean = c.decodeBooleanElement(descriptor, 1)
                        mask = mask or 2
                    }

                    2 -> {
                        // A nullable serializer is used here, so an explicit null still decodes
                        // and still sets bit 4.
                        str = c.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            str
                        )
                        mask = mask or 4
                    }

                    3 -> {
                        // The albums serializer comes from the shared
                        // HomeListItemInfo.childSerializers table at index 3 and is cast to a list
                        // serializer.
                        obj2 = c.decodeSerializableElement(
                            descriptor,
                            3,
                            cSerializers[3].value as KSerializer<List<Any?>>,
                            obj2
                        )
                        mask = mask or 8
                    }

                    4 -> {
                        two = c.decodeBooleanElement(descriptor, 4)
                        mask = mask or 16
                    }

                    5 -> {
                        anyBoolean2 = c.decodeBooleanElement(descriptor, 5)
                        mask = mask or 32
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            c.endStructure(descriptor)
            // The mask comes first; bit n is set only when element n was present in the input.
            HomeListItemInfo(
                mask,
                obj,
                anyBoolean,
                str,
                obj2,
                two,
                anyBoolean2,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: HomeListItemInfo) {
        encoder.apply {
            val c = beginStructure(descriptor)
            val cSerializers = HomeListItemInfo.childSerializers
            // The local names do not match the properties: anyBoolean holds isOnline, anyBoolean2
            // holds isFollowed and anyBoolean3 holds isHi.
            val property = value.userInfo
            val anyBoolean = value.isOnline
            val anyBoolean2 = value.isFollowed
            val list = value.albums
            val str = value.giftUrl
            val anyBoolean3 = value.isHi
            // userInfo is written with no default check, matching its non-optional descriptor
            // entry.
            c.encodeSerializableElement(
                descriptor, 0, RecommendationResultSerializer,
                property
            )
            // Example: isHi false with a format that does not encode defaults leaves element 1 out
            // of the output.
            if (c.shouldEncodeElementDefault(descriptor, 1) || anyBoolean3 != false) {
                c.encodeBooleanElement(descriptor, 1, anyBoolean3)
            }
            if (c.shouldEncodeElementDefault(descriptor, 2) || str != null) {
                c.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    String.serializer(),
                    str
                )
            }
            // Comparison is by list equality, so any empty albums list is skipped unless defaults
            // are encoded.
            if (c.shouldEncodeElementDefault(descriptor, 3) || list != emptyList<Any?>()) {
                c.encodeSerializableElement(
                    descriptor,
                    3,
                    cSerializers[3].value as KSerializer<List<Any?>>,
                    list
                )
            }
            if (c.shouldEncodeElementDefault(descriptor, 4) || anyBoolean2 != false) {
                c.encodeBooleanElement(descriptor, 4, anyBoolean2)
            }
            // isOnline is tested directly as a Boolean, which is the same check as comparing it
            // with false.
            if (c.shouldEncodeElementDefault(descriptor, 5) || anyBoolean) {
                c.encodeBooleanElement(descriptor, 5, anyBoolean)
            }
            c.endStructure(descriptor)
        }
    }

    /**
     * Order matches the descriptor; one Boolean serializer instance serves elements 1, 4 and 5.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val cSerializers = HomeListItemInfo.childSerializers
        val booleanSerializer = Boolean.serializer()
        return arrayOf<KSerializer<*>>(
            RecommendationResultSerializer, booleanSerializer,
            String.serializer().nullable, cSerializers[3].value, booleanSerializer, booleanSerializer
        )
    }
}

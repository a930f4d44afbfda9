/*
 * Converts ImConversation to and from a 24-element structure for kotlinx.serialization. The
 * descriptor, childSerializers(), serialize and deserialize all use the same index for each
 * property, so adding or moving a property means changing all four in step. Encoding always writes
 * the five required elements (indices 0, 1, 2, 4 and 5) and writes the others only when they
 * differ from a default or the format asks for defaults. Decoding accepts elements in any order,
 * records in a bitmask which indices arrived, and passes that mask to the ImConversation
 * constructor.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object ImConversationSerializer : GeneratedSerializer<ImConversation> {
    /**
     * The element names are the keys a text format such as JSON reads and writes. isOptional marks
     * the elements a decoder may find missing; only id, peerUserId, title, lastMessagePreview and
     * updatedAtLabel are required.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.lorvodor.core.bean.im.ImConversation") {
            // Each element's descriptor is taken from childSerializers(), so element i must line
            // up with entry i of that array.
            val children = childSerializers()
            element("id", children[0].descriptor, isOptional = false)
            element("peerUserId", children[1].descriptor, isOptional = false)
            element("title", children[2].descriptor, isOptional = false)
            element("avatarUrl", children[3].descriptor, isOptional = true)
            element("lastMessagePreview", children[4].descriptor, isOptional = false)
            element("updatedAtLabel", children[5].descriptor, isOptional = false)
            element("unreadCount", children[6].descriptor, isOptional = true)
            element("isOnline", children[7].descriptor, isOptional = true)
            element("isOfficial", children[8].descriptor, isOptional = true)
            element("isMale", children[9].descriptor, isOptional = true)
            element("draft", children[10].descriptor, isOptional = true)
            element("lastMessageDeliveryState", children[11].descriptor, isOptional = true)
            element("lastMessageType", children[12].descriptor, isOptional = true)
            element("lastMessageIsMine", children[13].descriptor, isOptional = true)
            element("lastMessageSubType", children[14].descriptor, isOptional = true)
            element("isVerified", children[15].descriptor, isOptional = true)
            element("accountType", children[16].descriptor, isOptional = true)
            element("accountStatus", children[17].descriptor, isOptional = true)
            element("lastMessagePreviewIsTip", children[18].descriptor, isOptional = true)
            element("sdkOrderKey", children[19].descriptor, isOptional = true)
            element("lastMessageTimestamp", children[20].descriptor, isOptional = true)
            element("lastMessageIncomeAmountLogic", children[21].descriptor, isOptional = true)
            element("lastMessageTips", children[22].descriptor, isOptional = true)
            element("lastMessageBodyTip", children[23].descriptor, isOptional = true)
        }

    /**
     * Elements are written in index order between beginStructure and endStructure, and the
     * structure is closed even when every optional element is skipped.
     */
    override fun serialize(encoder: Encoder, value: ImConversation) {
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, 0, value.id)
        output.encodeLongElement(descriptor, 1, value.peerUserId)
        output.encodeStringElement(descriptor, 2, value.title)
        // Every optional element follows this pattern. shouldEncodeElementDefault returns true
        // when the format is set to write defaults; otherwise the value is written only when it
        // differs from the default tested here. With default settings, a null avatarUrl leaves the
        // key out entirely.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.avatarUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.avatarUrl)
        }
        output.encodeStringElement(descriptor, 4, value.lastMessagePreview)
        output.encodeStringElement(descriptor, 5, value.updatedAtLabel)
        // An unreadCount of 3 is written, while 0 is left out unless defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.unreadCount != 0) {
            output.encodeIntElement(descriptor, 6, value.unreadCount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.isOnline) {
            output.encodeBooleanElement(descriptor, 7, value.isOnline)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.isOfficial) {
            output.encodeBooleanElement(descriptor, 8, value.isOfficial)
        }
        // The test is reversed here: isMale is written when false, so true is the value that gets
        // omitted.
        if (output.shouldEncodeElementDefault(descriptor, 9) || !value.isMale) {
            output.encodeBooleanElement(descriptor, 9, value.isMale)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.draft != null) {
            output.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.draft)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.lastMessageDeliveryState != null) {
            // The MessageStatus serializer is read through .value from
            // ImConversation.childSerializers, so that entry must hold a serializer for
            // MessageStatus.
            output.encodeNullableSerializableElement(
                descriptor,
                11,
                ImConversation.childSerializers[11].value as KSerializer<MessageStatus>,
                value.lastMessageDeliveryState,
            )
        }
        // Non-null elements such as message type, subtype and account type use
        // encodeSerializableElement. Each is compared with its own default constant:
        // DefaultMediaType, SubType.None and AccountType.ACCOUNT_TYPE_NORMAL.
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.lastMessageType != DefaultMediaType) {
            output.encodeSerializableElement(descriptor, 12, MessageTypeSerializer, value.lastMessageType)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.lastMessageIsMine != null) {
            // lastMessageIsMine is a nullable Boolean whose omitted default is null, so an
            // explicit false is still written.
            output.encodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), value.lastMessageIsMine)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.lastMessageSubType != SubType.None) {
            output.encodeSerializableElement(descriptor, 14, SubTypeSerializer, value.lastMessageSubType)
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.isVerified) {
            output.encodeBooleanElement(descriptor, 15, value.isVerified)
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.accountType != AccountType.ACCOUNT_TYPE_NORMAL) {
            output.encodeSerializableElement(descriptor, 16, AccountTypeSerializer, value.accountType)
        }
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.accountStatus != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                17,
                UserAccountStatusAdapter.INSTANCE,
                value.accountStatus,
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.lastMessagePreviewIsTip) {
            output.encodeBooleanElement(descriptor, 18, value.lastMessagePreviewIsTip)
        }
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.sdkOrderKey != null) {
            // Only null counts as default for sdkOrderKey, so a key of 0 is written.
            output.encodeNullableSerializableElement(descriptor, 19, Long.serializer(), value.sdkOrderKey)
        }
        // The timestamp and the income amount both default to 0L, so a value of 0 produces the
        // same output as a missing one.
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.lastMessageTimestamp != 0L) {
            output.encodeLongElement(descriptor, 20, value.lastMessageTimestamp)
        }
        if (output.shouldEncodeElementDefault(descriptor, 21) || value.lastMessageIncomeAmountLogic != 0L) {
            output.encodeLongElement(descriptor, 21, value.lastMessageIncomeAmountLogic)
        }
        // The list counts as default when it equals an empty list, so any list holding at least
        // one tip is written.
        if (output.shouldEncodeElementDefault(descriptor, 22) || value.lastMessageTips != emptyList<String>()) {
            output.encodeSerializableElement(
                descriptor,
                22,
                ImConversation.childSerializers[22].value as KSerializer<List<ImCustomMessageTipsData>>,
                value.lastMessageTips,
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 23) || value.lastMessageBodyTip != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                23,
                ImCustomMessageTipsDataSerializer,
                value.lastMessageBodyTip,
            )
        }
        output.endStructure(descriptor)
    }

    /**
     * The order of this array is the element order on the wire. Nullable entries wrap the base
     * serializer with .nullable so that null can be encoded. Entry 22 is used as stored, without
     * .nullable, which matches the non-null list call in serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            Long.serializer(),
            Long.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            (ImConversation.childSerializers[11].value as KSerializer<MessageStatus>).nullable,
            MessageTypeSerializer,
            Boolean.serializer().nullable,
            SubTypeSerializer,
            Boolean.serializer(),
            AccountTypeSerializer,
            UserAccountStatusAdapter.INSTANCE.nullable,
            Boolean.serializer(),
            Long.serializer().nullable,
            Long.serializer(),
            Long.serializer(),
            ImConversation.childSerializers[22].value,
            ImCustomMessageTipsDataSerializer.nullable,
        )
    }

    /**
     * Each local starts at the value the constructor receives when that element is absent from the
     * input. The required strings start as null.
     */
    override fun deserialize(decoder: Decoder): ImConversation {
        var id = 0L
        var peerUserId = 0L
        var title: String? = null
        var avatarUrl: String? = null
        var lastMessagePreview: String? = null
        var updatedAtLabel: String? = null
        var unreadCount = 0
        var isOnline = false
        var isOfficial = false
        var isMale = false
        var draft: String? = null
        var lastMessageDeliveryState: MessageStatus? = null
        var lastMessageType: MediaType? = null
        var lastMessageIsMine: Boolean? = null
        var lastMessageSubType: SubType? = null
        var isVerified = false
        var accountType: AccountType? = null
        var accountStatus: AccountStatus? = null
        var lastMessagePreviewIsTip = false
        var sdkOrderKey: Long? = null
        var lastMessageTimestamp = 0L
        var lastMessageIncomeAmountLogic = 0L
        var lastMessageTips: List<ImCustomMessageTipsData>? = null
        var lastMessageBodyTip: ImCustomMessageTipsData? = null
        // Bit i of seen1 is set when element i is decoded. If the input holds only the five
        // required elements, seen1 is 1 + 2 + 4 + 16 + 32 = 55. The 24 bits used fit in an Int.
        var seen1 = 0

        val input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // decodeElementIndex yields indices in whatever order the input holds them, then
            // DECODE_DONE once the structure is finished. Any index other than 0 through 23 throws
            // SerializationException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = input.decodeLongElement(descriptor, 0)
                    seen1 = seen1 or (1 shl 0)
                }
                1 -> {
                    peerUserId = input.decodeLongElement(descriptor, 1)
                    seen1 = seen1 or (1 shl 1)
                }
                2 -> {
                    title = input.decodeStringElement(descriptor, 2)
                    seen1 = seen1 or (1 shl 2)
                }
                3 -> {
                    // The current value is passed as the previous value. If an element repeats,
                    // the element serializer sees the earlier result, and the new result then
                    // replaces it in the local.
                    avatarUrl = input.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        avatarUrl,
                    )
                    seen1 = seen1 or (1 shl 3)
                }
                4 -> {
                    lastMessagePreview = input.decodeStringElement(descriptor, 4)
                    seen1 = seen1 or (1 shl 4)
                }
                5 -> {
                    updatedAtLabel = input.decodeStringElement(descriptor, 5)
                    seen1 = seen1 or (1 shl 5)
                }
                6 -> {
                    unreadCount = input.decodeIntElement(descriptor, 6)
                    seen1 = seen1 or (1 shl 6)
                }
                7 -> {
                    isOnline = input.decodeBooleanElement(descriptor, 7)
                    seen1 = seen1 or (1 shl 7)
                }
                8 -> {
                    isOfficial = input.decodeBooleanElement(descriptor, 8)
                    seen1 = seen1 or (1 shl 8)
                }
                9 -> {
                    // The bit for index 9 is 1 shl 9 = 512. Because the local starts as false,
                    // only this bit tells the constructor that isMale actually came from the
                    // input.
                    isMale = input.decodeBooleanElement(descriptor, 9)
                    seen1 = seen1 or (1 shl 9)
                }
                10 -> {
                    draft = input.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        String.serializer(),
                        draft,
                    )
                    seen1 = seen1 or (1 shl 10)
                }
                11 -> {
                    lastMessageDeliveryState = input.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        ImConversation.childSerializers[11].value as KSerializer<MessageStatus>,
                        lastMessageDeliveryState,
                    )
                    seen1 = seen1 or (1 shl 11)
                }
                12 -> {
                    // Elements 12, 14, 16 and 22 use decodeSerializableElement, the non-null form,
                    // matching the serializers that childSerializers() lists at those positions
                    // without .nullable.
                    lastMessageType = input.decodeSerializableElement(
                        descriptor,
                        12,
                        MessageTypeSerializer,
                        lastMessageType,
                    )
                    seen1 = seen1 or (1 shl 12)
                }
                13 -> {
                    lastMessageIsMine = input.decodeNullableSerializableElement(
                        descriptor,
                        13,
                        Boolean.serializer(),
                        lastMessageIsMine,
                    )
                    seen1 = seen1 or (1 shl 13)
                }
                14 -> {
                    lastMessageSubType = input.decodeSerializableElement(
                        descriptor,
                        14,
                        SubTypeSerializer,
                        lastMessageSubType,
                    )
                    seen1 = seen1 or (1 shl 14)
                }
                15 -> {
                    isVerified = input.decodeBooleanElement(descriptor, 15)
                    seen1 = seen1 or (1 shl 15)
                }
                16 -> {
                    accountType = input.decodeSerializableElement(
                        descriptor,
                        16,
                        AccountTypeSerializer,
                        accountType,
                    )
                    seen1 = seen1 or (1 shl 16)
                }
                17 -> {
                    accountStatus = input.decodeNullableSerializableElement(
                        descriptor,
                        17,
                        UserAccountStatusAdapter.INSTANCE,
                        accountStatus,
                    )
                    seen1 = seen1 or (1 shl 17)
                }
                18 -> {
                    lastMessagePreviewIsTip = input.decodeBooleanElement(descriptor, 18)
                    seen1 = seen1 or (1 shl 18)
                }
                19 -> {
                    sdkOrderKey = input.decodeNullableSerializableElement(
                        descriptor,
                        19,
                        Long.serializer(),
                        sdkOrderKey,
                    )
                    seen1 = seen1 or (1 shl 19)
                }
                20 -> {
                    lastMessageTimestamp = input.decodeLongElement(descriptor, 20)
                    seen1 = seen1 or (1 shl 20)
                }
                21 -> {
                    lastMessageIncomeAmountLogic = input.decodeLongElement(descriptor, 21)
                    seen1 = seen1 or (1 shl 21)
                }
                22 -> {
                    // The list serializer comes from the same entry 22 that serialize uses, so
                    // both directions agree on how tips are encoded.
                    lastMessageTips = input.decodeSerializableElement(
                        descriptor,
                        22,
                        ImConversation.childSerializers[22].value as KSerializer<List<ImCustomMessageTipsData>>,
                        lastMessageTips,
                    )
                    seen1 = seen1 or (1 shl 22)
                }
                23 -> {
                    lastMessageBodyTip = input.decodeNullableSerializableElement(
                        descriptor,
                        23,
                        ImCustomMessageTipsDataSerializer,
                        lastMessageBodyTip,
                    )
                    seen1 = seen1 or (1 shl 23)
                }
                else -> throw SerializationException("Unknown element index: $index")
            }
        }
        // endStructure runs only after DECODE_DONE, so the decoder has finished the whole
        // structure before the object is built.
        input.endStructure(descriptor)
        // seen1 is passed together with every value, including those never decoded, so the
        // constructor receives both the values and the record of which ones were present.
        return ImConversation(
            seen = seen1,
            id = id,
            peerUserId = peerUserId,
            title = title,
            avatarUrl = avatarUrl,
            lastMessagePreview = lastMessagePreview,
            updatedAtLabel = updatedAtLabel,
            unreadCount = unreadCount,
            isOnline = isOnline,
            isOfficial = isOfficial,
            isMale = isMale,
            draft = draft,
            lastMessageDeliveryState = lastMessageDeliveryState,
            lastMessageType = lastMessageType,
            lastMessageIsMine = lastMessageIsMine,
            lastMessageSubType = lastMessageSubType,
            isVerified = isVerified,
            accountType = accountType,
            accountStatus = accountStatus,
            lastMessagePreviewIsTip = lastMessagePreviewIsTip,
            sdkOrderKey = sdkOrderKey,
            lastMessageTimestamp = lastMessageTimestamp,
            lastMessageIncomeAmountLogic = lastMessageIncomeAmountLogic,
            lastMessageTips = lastMessageTips,
            lastMessageBodyTip = lastMessageBodyTip,
        )
    }
}

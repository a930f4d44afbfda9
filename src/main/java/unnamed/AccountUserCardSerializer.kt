/*
 * Converts AccountUserCard to and from any kotlinx.serialization format as a structure of 13
 * optional elements. The descriptor fixes each element's name and index. childSerializers,
 * serialize and deserialize all rely on that same index order, so adding or reordering a field
 * means changing all four together. serialize skips any element that still equals the value
 * deserialize starts from, unless the encoder asks for defaults. deserialize fills any element
 * missing from the input with that same value, so a skipped element reads back unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AccountUserCardSerializer : GeneratedSerializer<AccountUserCard> {
    /**
     * The element names are the keys the format reads and writes. Every element is marked optional
     * (true), so input can omit any key without causing a missing-field error.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.account.AccountUserCard", this, 13).apply {
            addElement("mid", true)
            addElement("showid", true)
            addElement("nickname", true)
            addElement("avatar", true)
            addElement("accountStatus", true)
            addElement("wealthLevel", true)
            addElement("avatarFrameId", true)
            addElement("avatarFrameUrl", true)
            addElement("gender", true)
            addElement("intimacy", true)
            addElement("intimacyDisplay", true)
            addElement("isVerified", true)
            addElement("accountType", true)
        }

    /**
     * Serializers listed by element index, for formats that inspect the structure. Entries 0, 4, 8
     * and 12 must stay the same objects that serialize and deserialize use at those indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongValueSerializer,
        String.serializer(),
        String.serializer(),
        String.serializer(),
        UserAccountStatusAdapter.INSTANCE,
        Int.serializer(),
        String.serializer(),
        String.serializer(),
        GenderSerializer,
        Float.serializer(),
        Double.serializer(),
        Boolean.serializer(),
        AccountTypeSerializer
    )

    override fun serialize(encoder: Encoder, value: AccountUserCard) {
        // Each check pairs shouldEncodeElementDefault with a comparison against the default that
        // deserialize starts from. If those two defaults drift apart, an omitted element would
        // decode to a different value than the one held.
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.mid != 0L) {
                encodeSerializableElement(descriptor, 0, LongValueSerializer, value.mid)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.showid != "") {
                encodeStringElement(descriptor, 1, value.showid)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.nickname != "") {
                encodeStringElement(descriptor, 2, value.nickname)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.avatar != "") {
                encodeStringElement(descriptor, 3, value.avatar)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.accountStatus != AccountStatus.USER_ACCOUNT_STATUS_UNSPECIFIED) {
                encodeSerializableElement(descriptor, 4, UserAccountStatusAdapter.INSTANCE, value.accountStatus)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.wealthLevel != 0) {
                encodeIntElement(descriptor, 5, value.wealthLevel)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.avatarFrameId != "") {
                encodeStringElement(descriptor, 6, value.avatarFrameId)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.avatarFrameUrl != "") {
                encodeStringElement(descriptor, 7, value.avatarFrameUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.gender != Gender.Unknown) {
                encodeSerializableElement(descriptor, 8, GenderSerializer, value.gender)
            }
            // compareTo is used rather than ==, so -0.0f (compareTo gives -1) and NaN (gives 1)
            // count as non-default and are written, while exactly 0.0f is skipped. The same holds
            // for intimacyDisplay below.
            if (shouldEncodeElementDefault(descriptor, 9) || value.intimacy.compareTo(0f) != 0) {
                encodeFloatElement(descriptor, 9, value.intimacy)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.intimacyDisplay.compareTo(0.0) != 0) {
                encodeDoubleElement(descriptor, 10, value.intimacyDisplay)
            }
            // For a Boolean the test reduces to the value itself: true is always written, and
            // false is written only when defaults are forced.
            if (shouldEncodeElementDefault(descriptor, 11) || value.isVerified) {
                encodeBooleanElement(descriptor, 11, value.isVerified)
            }
            if (shouldEncodeElementDefault(descriptor, 12) || value.accountType != AccountType.ACCOUNT_TYPE_NORMAL) {
                encodeSerializableElement(descriptor, 12, AccountTypeSerializer, value.accountType)
            }
        }
    }

    /**
     * The locals start at the same defaults the skip checks in serialize compare against, so any
     * element missing from the input keeps that value in the result.
     */
    override fun deserialize(decoder: Decoder): AccountUserCard {
        var mid = 0L
        var showid = ""
        var nickname = ""
        var avatar = ""
        var accountStatus = AccountStatus.USER_ACCOUNT_STATUS_UNSPECIFIED
        var wealthLevel = 0
        var avatarFrameId = ""
        var avatarFrameUrl = ""
        var gender = Gender.Unknown
        var intimacy = 0f
        var intimacyDisplay = 0.0
        var isVerified = false
        var accountType = AccountType.ACCOUNT_TYPE_NORMAL

        return decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                // Indices arrive in whatever order the input has them, and a repeated index
                // overwrites the earlier value. Any index outside 0..12 that is not DECODE_DONE
                // throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    // The current value is passed as the previous value to the element serializer,
                    // as it also is for indices 4, 8 and 12.
                    0 -> mid = decodeSerializableElement(descriptor, 0, LongValueSerializer, mid)
                    1 -> showid = decodeStringElement(descriptor, 1)
                    2 -> nickname = decodeStringElement(descriptor, 2)
                    3 -> avatar = decodeStringElement(descriptor, 3)
                    4 -> accountStatus = decodeSerializableElement(descriptor, 4, UserAccountStatusAdapter.INSTANCE, accountStatus)
                    5 -> wealthLevel = decodeIntElement(descriptor, 5)
                    6 -> avatarFrameId = decodeStringElement(descriptor, 6)
                    7 -> avatarFrameUrl = decodeStringElement(descriptor, 7)
                    8 -> gender = decodeSerializableElement(descriptor, 8, GenderSerializer, gender)
                    9 -> intimacy = decodeFloatElement(descriptor, 9)
                    10 -> intimacyDisplay = decodeDoubleElement(descriptor, 10)
                    11 -> isVerified = decodeBooleanElement(descriptor, 11)
                    12 -> accountType = decodeSerializableElement(descriptor, 12, AccountTypeSerializer, accountType)
                    DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
            // The constructor arguments follow descriptor index order, and the constructor is
            // called only after DECODE_DONE ends the loop.
            AccountUserCard(mid, showid, nickname, avatar, accountStatus, wealthLevel, avatarFrameId, avatarFrameUrl, gender, intimacy, intimacyDisplay, isVerified, accountType)
        }
    }
}

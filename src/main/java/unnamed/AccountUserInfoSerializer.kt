/*
 * Serializes AccountUserInfo as a structure of 18 optional elements, in the shape the
 * kotlinx.serialization plugin generates. The descriptor fixes each element's name and index, and
 * serialize, childSerializers and deserialize all address elements by those same indices, so all
 * four must change together. Encoding skips an element that equals its default unless the format
 * asks for defaults. Decoding collects elements in any order and records each one in a bitmask. It
 * then passes the mask and the collected values to the AccountUserInfo constructor that takes the
 * mask first.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AccountUserInfoSerializer : GeneratedSerializer<AccountUserInfo> {
    /**
     * An element's index is its position in this apply block, and the count 18 must equal the
     * number of addElement calls. Every element is optional, so any subset may be missing from the
     * input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.account.AccountUserInfo", this, 18).apply {
            addElement("mid", isOptional = true)
            // Serial names do not always match property names: element 1 "showid" is written from
            // showId.
            addElement("showid", isOptional = true)
            addElement("nickname", isOptional = true)
            addElement("avatar", isOptional = true)
            addElement("gender", isOptional = true)
            addElement("genderEditable", isOptional = true)
            addElement("birthday", isOptional = true)
            addElement("country", isOptional = true)
            addElement("countryFlag", isOptional = true)
            addElement("intro", isOptional = true)
            addElement("registerStatus", isOptional = true)
            addElement("registerCompleted", isOptional = true)
            addElement("interests", isOptional = true)
            addElement("accountStatus", isOptional = true)
            addElement("isVerified", isOptional = true)
            addElement("accountType", isOptional = true)
            addElement("regionId", isOptional = true)
            addElement("areaRegion", isOptional = true)
        }

    /**
     * Writes elements in index order. Each guard lets an element through when the format wants
     * defaults or the value differs from the compared default, so an object whose fields all equal
     * those defaults writes an empty structure.
     */
    override fun serialize(encoder: Encoder, value: AccountUserInfo) {
        val output = encoder.beginStructure(descriptor)
        // Only slot 12, the interests list serializer, is used here. Taking it from the same table
        // keeps encode, decode and childSerializers on one instance.
        val serializers = AccountUserInfo.childSerializers
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.mid != 0L) {
            output.encodeLongElement(descriptor, 0, value.mid)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.showId != "") {
            output.encodeStringElement(descriptor, 1, value.showId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.nickname != "") {
            output.encodeStringElement(descriptor, 2, value.nickname)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.avatar != "") {
            output.encodeStringElement(descriptor, 3, value.avatar)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.gender != Gender.Unknown) {
            output.encodeSerializableElement(descriptor, 4, GenderSerializer, value.gender)
        }
        // Here the compared default is true, so with defaults off the element is written only when
        // false; genderEditable = true is omitted.
        if (output.shouldEncodeElementDefault(descriptor, 5) || !value.genderEditable) {
            output.encodeBooleanElement(descriptor, 5, value.genderEditable)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.birthday != "") {
            output.encodeStringElement(descriptor, 6, value.birthday)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.country != "") {
            output.encodeStringElement(descriptor, 7, value.country)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.countryFlag != "") {
            output.encodeStringElement(descriptor, 8, value.countryFlag)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.intro != "") {
            output.encodeStringElement(descriptor, 9, value.intro)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.registerStatus != RegisterStatus.Unspecified) {
            output.encodeSerializableElement(descriptor, 10, RegisterStatusSerializer, value.registerStatus)
        }
        // The compared default is false, so this is written only when true.
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.registerCompleted) {
            output.encodeBooleanElement(descriptor, 11, value.registerCompleted)
        }
        // This is list equality, so any empty list counts as the default, whatever its
        // implementation.
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.interests != emptyList<String>()) {
            output.encodeSerializableElement(descriptor, 12, serializers[12]!!.value, value.interests)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.accountStatus != AccountStatus.USER_ACCOUNT_STATUS_UNSPECIFIED) {
            // accountStatus goes through UserAccountStatusAdapter, and the same adapter must sit
            // at index 13 in childSerializers and in deserialize.
            output.encodeSerializableElement(descriptor, 13, UserAccountStatusAdapter.INSTANCE, value.accountStatus)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.isVerified) {
            output.encodeBooleanElement(descriptor, 14, value.isVerified)
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.accountType != AccountType.ACCOUNT_TYPE_NORMAL) {
            output.encodeSerializableElement(descriptor, 15, AccountTypeSerializer, value.accountType)
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.regionId != 0L) {
            // regionId is a Long but is written through RegionIdSerializer, and deserialize calls
            // toLong() on what that serializer returns.
            output.encodeSerializableElement(descriptor, 16, RegionIdSerializer, value.regionId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.areaRegion != "") {
            output.encodeStringElement(descriptor, 17, value.areaRegion)
        }
        output.endStructure(descriptor)
    }

    /**
     * Order must match the descriptor indices, since formats look up each element's serializer by
     * position in this array.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = AccountUserInfo.childSerializers
        return arrayOf(
            LongSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            GenderSerializer,
            BooleanSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            RegisterStatusSerializer,
            BooleanSerializer,
            serializers[12]!!.value,
            UserAccountStatusAdapter.INSTANCE,
            BooleanSerializer,
            AccountTypeSerializer,
            RegionIdSerializer,
            StringSerializer
        )
    }

    /**
     * Ends when decodeElementIndex returns -1. Fields never seen keep their initial null, 0L or
     * false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AccountUserInfo {
        val input = decoder.beginStructure(descriptor)
        val serializers = AccountUserInfo.childSerializers
        // Bit i is set when element i is read: mid sets 0x1, and areaRegion (index 17) sets
        // 0x20000. With all 18 elements present, the mask is 0x3FFFF.
        var seen0 = 0
        var mid = 0L
        // Several locals differ from their field names: region holds areaRegion, access holds
        // accountStatus, status holds registerStatus, registerDone holds registerCompleted,
        // verified holds isVerified, and type holds accountType.
        var region: String? = null
        var access: AccountStatus? = null
        var verified = false
        var type: AccountType? = null
        var regionId = 0L
        var interests: List<String>? = null
        var birthday: String? = null
        var genderEditable = false
        var registerDone = false
        var showId: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var gender: Gender? = null
        var country: String? = null
        var countryFlag: String? = null
        var intro: String? = null
        var status: RegisterStatus? = null

        var loopIndex = input.decodeElementIndex(descriptor)
        while (true) {
            // Any index outside 0..17 throws UnknownFieldException instead of being skipped.
            when (loopIndex) {
                -1 -> break
                0 -> {
                    mid = input.decodeLongElement(descriptor, 0)
                    seen0 = seen0 or 0x1
                }
                1 -> {
                    showId = input.decodeStringElement(descriptor, 1)
                    seen0 = seen0 or 0x2
                }
                2 -> {
                    nickname = input.decodeStringElement(descriptor, 2)
                    seen0 = seen0 or 0x4
                }
                3 -> {
                    avatar = input.decodeStringElement(descriptor, 3)
                    seen0 = seen0 or 0x8
                }
                4 -> {
                    // The current value is passed as the previous value, so a repeated element is
                    // decoded with the earlier one available. For primitive elements, a repeat
                    // simply overwrites the value.
                    gender = input.decodeSerializableElement(descriptor, 4, GenderSerializer, gender)
                    seen0 = seen0 or 0x10
                }
                5 -> {
                    genderEditable = input.decodeBooleanElement(descriptor, 5)
                    seen0 = seen0 or 0x20
                }
                6 -> {
                    birthday = input.decodeStringElement(descriptor, 6)
                    seen0 = seen0 or 0x40
                }
                7 -> {
                    country = input.decodeStringElement(descriptor, 7)
                    seen0 = seen0 or 0x80
                }
                8 -> {
                    countryFlag = input.decodeStringElement(descriptor, 8)
                    seen0 = seen0 or 0x100
                }
                9 -> {
                    intro = input.decodeStringElement(descriptor, 9)
                    seen0 = seen0 or 0x200
                }
                10 -> {
                    status = input.decodeSerializableElement(descriptor, 10, RegisterStatusSerializer, status)
                    seen0 = seen0 or 0x400
                }
                11 -> {
                    registerDone = input.decodeBooleanElement(descriptor, 11)
                    seen0 = seen0 or 0x800
                }
                12 -> {
                    // The slot 12 serializer is untyped, so the result needs this unchecked cast,
                    // which is the reason for the suppression on deserialize.
                    interests = input.decodeSerializableElement(descriptor, 12, serializers[12]!!.value, interests) as List<String>?
                    seen0 = seen0 or 0x1000
                }
                13 -> {
                    access = input.decodeSerializableElement(descriptor, 13, UserAccountStatusAdapter.INSTANCE, access)
                    seen0 = seen0 or 0x2000
                }
                14 -> {
                    verified = input.decodeBooleanElement(descriptor, 14)
                    seen0 = seen0 or 0x4000
                }
                15 -> {
                    type = input.decodeSerializableElement(descriptor, 15, AccountTypeSerializer, type)
                    seen0 = seen0 or 0x8000
                }
                16 -> {
                    // If the element is absent, regionId stays 0L.
                    regionId = input.decodeSerializableElement(descriptor, 16, RegionIdSerializer, regionId).toLong()
                    seen0 = seen0 or 0x10000
                }
                17 -> {
                    region = input.decodeStringElement(descriptor, 17)
                    seen0 = seen0 or 0x20000
                }
                else -> throw UnknownFieldException(loopIndex)
            }
            loopIndex = input.decodeElementIndex(descriptor)
        }
        input.endStructure(descriptor)
        // Arguments follow the descriptor order after the mask. Swapping two of the same type,
        // such as the String fields, would still compile but would put values in the wrong fields.
        return AccountUserInfo(
            seen0,
            mid,
            showId,
            nickname,
            avatar,
            gender,
            genderEditable,
            birthday,
            country,
            countryFlag,
            intro,
            status,
            registerDone,
            interests,
            access,
            verified,
            type,
            regionId,
            region
        )
    }
}

/*
 * Holds one chat conversation's display state and supports kotlinx.serialization of 24 of its
 * properties; isOfficialAssistant and officialAccount are transient and take their defaults when
 * decoded. The secondary constructor turns a presence bitmask plus raw decoded values into a full
 * instance, throwing for absent required fields and substituting declared defaults elsewhere. The
 * companion supplies the exception builder and a lazily filled array of element serializers,
 * indexed the same way as the bitmask.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Transient

/**
 * Through the secondary constructor, id, peerUserId, title, lastMessagePreview and updatedAtLabel
 * are required, and the three strings among them must also be non-null, so the lowest mask that
 * passes is 0x37 (bits 0, 1, 2, 4, 5). Boolean flags that default to false are computed as
 * bit-and-value, so an unset bit yields false, while isMale uses an explicit branch because its
 * default is true. Nullable type, level, account and list inputs fall back to their defaults when
 * the bit is unset or the value is null. The two transient properties are skipped by the named
 * arguments and keep false and null.
 */
@Serializable
data class ImConversation(
    val id: Long,
    val peerUserId: Long,
    val title: String,
    val avatarUrl: String? = null,
    val lastMessagePreview: String,
    val updatedAtLabel: String,
    val unreadCount: Int = 0,
    val isOnline: Boolean = false,
    // Whether this is an official conversation
    val isOfficial: Boolean = false,
    // Whether this is a male account
    val isMale: Boolean = true,
    val draft: String? = null,
    val lastMessageDeliveryState: MessageStatus? = null,
    val lastMessageType: MediaType = DefaultMediaType,
    // True when the latest message was sent by the local user.
    val lastMessageIsMine: Boolean? = null,
    val lastMessageSubType: ImLevel = ImLevel.None,
    val isVerified: Boolean = false,
    val accountType: AccountType = AccountType.ACCOUNT_TYPE_NORMAL,
    val accountStatus: AccountStatus? = null,
    val lastMessagePreviewIsTip: Boolean = false,
    val sdkOrderKey: Long? = null,
    val lastMessageTimestamp: Long = 0L,
    val lastMessageIncomeAmountLogic: Long = 0L,
    @Transient val isOfficialAssistant: Boolean = false,
    val lastMessageTips: List<ImCustomMessageTipsData> = emptyList(),
    @Transient val officialAccount: OfficialAccount? = null,
    val lastMessageBodyTip: ImCustomMessageTipsData? = null,
) {
    /** The decoder's constructor: bit n of seen marks element n (in the declared order) as present. */
    @OptIn(ExperimentalSerializationApi::class)
    constructor(
        seen: Int, id: Long, peerUserId: Long, title: String?, avatarUrl: String?, lastMessagePreview: String?,
        updatedAtLabel: String?, unreadCount: Int, isOnline: Boolean, isOfficial: Boolean, isMale: Boolean, draft: String?,
        lastMessageDeliveryState: MessageStatus?, lastMessageType: MediaType?, lastMessageIsMine: Boolean?,
        lastMessageSubType: ImLevel?, isVerified: Boolean, accountType: AccountType?, accountStatus: AccountStatus?,
        lastMessagePreviewIsTip: Boolean, sdkOrderKey: Long?, lastMessageTimestamp: Long, lastMessageIncomeAmountLogic: Long,
        lastMessageTips: List<ImCustomMessageTipsData>?, lastMessageBodyTip: ImCustomMessageTipsData?,
    ) : this(
        if (seen and 0x1 != 0) id else throw missing("id"),
        if (seen and 0x2 != 0) peerUserId else throw missing("peerUserId"),
        if (seen and 0x4 != 0 && title != null) title else throw missing("title"),
        if (seen and 0x8 != 0) avatarUrl else null,
        if (seen and 0x10 != 0 && lastMessagePreview != null) lastMessagePreview else throw missing("lastMessagePreview"),
        if (seen and 0x20 != 0 && updatedAtLabel != null) updatedAtLabel else throw missing("updatedAtLabel"),
        if (seen and 0x40 != 0) unreadCount else 0,
        seen and 0x80 != 0 && isOnline,
        seen and 0x100 != 0 && isOfficial,
        if (seen and 0x200 != 0) isMale else true,
        if (seen and 0x400 != 0) draft else null,
        if (seen and 0x800 != 0) lastMessageDeliveryState else null,
        if (seen and 0x1000 != 0 && lastMessageType != null) lastMessageType else DefaultMediaType,
        if (seen and 0x2000 != 0) lastMessageIsMine else null,
        if (seen and 0x4000 != 0 && lastMessageSubType != null) lastMessageSubType else ImLevel.None,
        seen and 0x8000 != 0 && isVerified,
        if (seen and 0x10000 != 0 && accountType != null) accountType else AccountType.ACCOUNT_TYPE_NORMAL,
        if (seen and 0x20000 != 0) accountStatus else null,
        seen and 0x40000 != 0 && lastMessagePreviewIsTip,
        if (seen and 0x80000 != 0) sdkOrderKey else null,
        if (seen and 0x100000 != 0) lastMessageTimestamp else 0L,
        if (seen and 0x200000 != 0) lastMessageIncomeAmountLogic else 0L,
        lastMessageTips = if (seen and 0x400000 != 0 && lastMessageTips != null) lastMessageTips else emptyList(),
        lastMessageBodyTip = if (seen and 0x800000 != 0) lastMessageBodyTip else null,
    )

    companion object {
        // Arguments are evaluated in declaration order, so the first absent required field throws
        // and only its name is reported, under the serial name rather than the Kotlin class name.
        @OptIn(ExperimentalSerializationApi::class)
        private fun missing(field: String) = MissingFieldException(listOf(field), "com.lorvodor.core.bean.im.ImConversation")

        /**
         * The element serializers ImConversationSerializer reads by element index; it reads the delivery
         * state slot (11) and the tips slot (22).
         */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = Array(24) { index ->
            when (index) {
                // There are 24 slots, one per serialized property, and each lazy entry is built on
                // first access and then reused.
                11 -> lazy { MessageStatus.serializer() }
                22 -> lazy { ListSerializer(ImCustomMessageTipsData.serializer()) }
                else -> lazy { ImConversationSerializer.childSerializers()[index] }
            }
        }
    }
}

package unnamed

import kotlin.io.encoding.Base64
import protocol.account.`LitoCommon$UserInfo` as UserInfoProto
import protocol.im.`LitoImMessage$BussAttribute` as BussAttributeProto
import protocol.im.`LitoImMessage$IMMessage` as IMMessageProto
import protocol.im.`LitoImMessage$IMMessageCustomData` as CustomDataProto
import protocol.im.`LitoImMessage$IncomeTimeGradient` as IncomeTimeGradientProto
import protocol.im.`LitoImMessage$MessageNotificationPolicy` as NotificationPolicyProto
import protocol.im.`LitoImMessage$PicContent` as PicContentProto
import protocol.im.`LitoImMessage$TipsContent` as TipsContentProto
import protocol.im.`LitoImMessage$VoiceContent` as VoiceContentProto

/** Converts chat messages between the app's model and the IMMessage protobuf carried in a custom element. */
object ImMessageUtils {
    private const val CTX_MESSAGE_ID = "client_msg_id"
    private const val CTX_ORIGIN = "send_origin"

    /** The body of a custom element is the Base64 text of the IMMessage. */
    @JvmStatic
    fun encodeMessageBody(message: IMMessageProto): ByteArray =
        Base64.encode(message.toByteArray()).toByteArray(Charsets.UTF_8)

    /** Writes the client message id and where it was sent from into the business attribute's client context. */
    @JvmStatic
    fun setSendAttributes(dataBuilder: ImMessageDataBuilder, messageId: String, context: ImContext) {
        val attribute = dataBuilder.bussAttribute.toBuilder().build() as BussAttributeProto
        @Suppress("UNCHECKED_CAST")
        val ctx = attribute.mutableClientCtx as MutableMap<String, String>
        ctx[CTX_MESSAGE_ID] = messageId
        ctx[CTX_ORIGIN] = context.name
        dataBuilder.bussAttribute = attribute
    }

    @JvmStatic
    fun getMessageType(type: MediaType): IMMessageType {
        val number = type.messageType.toIntOrNull()
        return IMMessageType.values().firstOrNull { it != IMMessageType.UNRECOGNIZED && it.number == number }
            ?: IMMessageType.IM_MESSAGE_TYPE_UNKNOWN
    }

    @JvmStatic
    fun parseCustomData(customData: CustomDataProto, type: MediaType): MessageContent =
        when (getMessageType(type)) {
            IMMessageType.IM_MESSAGE_TYPE_TEXT -> ImCustomMessageTextData(customData.text)
            IMMessageType.IM_MESSAGE_TYPE_IMAGE -> customData.picContent.let {
                ImCustomMessageImageData(it.url, it.thumbnailUrl, it.width, it.height)
            }
            IMMessageType.IM_MESSAGE_TYPE_VOICE -> customData.voiceContent.let { ImCustomMessageVoiceData(it.url, it.durationSeconds) }
            IMMessageType.IM_MESSAGE_TYPE_TIPS -> customData.tipsContent.let { tips ->
                ImCustomMessageTipsData(tips.text, tips.route, (tips.i18NTextsMap as Map<*, *>).entries.associate { it.key.toString() to it.value.toString() })
            }
            IMMessageType.IM_MESSAGE_TYPE_NOTIFY -> NotifyPayload(customData.notify)
            IMMessageType.IM_MESSAGE_TYPE_GIFT -> customData.giftContent.let {
                Gift(it.giftId, it.imageUrl, it.count, it.mediaUrl, it.orderNo, it.lineId,
                    (it.giftNamesMap as Map<*, *>).entries.associate { name -> name.key.toString() to name.value?.toString() },
                    it.comboSeq.toLong(), it.fileType, it.unitPrice, it.payAmount, it.incomeAmount, it.payCurrencyCode,
                    it.incomeCurrencyCode, it.showIncomeDiamond)
            }
            else -> EmptyCustomData
        }

    @JvmStatic
    fun toCustomDataProto(message: ImCustomMessage): CustomDataProto {
        val proto = CustomDataProto()
        when (val content = message.data.content) {
            is ImCustomMessageTextData -> proto.setText(content.text)
            is NotifyPayload -> proto.setNotify(content.notify)
            is ImCustomMessageImageData -> proto.setPicContent(PicContentProto().apply {
                setUrl(content.url)
                setThumbnailUrl(content.thumbnailUrl)
                setWidth(content.width)
                setHeight(content.height)
            })
            is ImCustomMessageVoiceData -> proto.setVoiceContent(VoiceContentProto().apply {
                setUrl(content.url)
                setDurationSeconds(content.durationSeconds)
            })
            is ImCustomMessageTipsData -> proto.setTipsContent(TipsContentProto().apply {
                setText(content.text)
                setRoute(content.route)
                @Suppress("UNCHECKED_CAST")
                (i18NTexts as MutableMap<String, String>).putAll(content.i18nTexts)
            })
            else -> {}
        }
        return proto
    }

    @JvmStatic
    fun toUserInfo(proto: UserInfoProto): ImMessageUserInfo =
        ImMessageUserInfo(proto.nickname, proto.avatar, proto.mid, proto.regionId, proto.areaRegion, proto.gender)

    @JvmStatic
    fun toUserInfoProto(user: ImMessageUserInfo): UserInfoProto = UserInfoProto().apply {
        setNickname(user.nickname)
        setAvatar(user.avatar)
        setMid(user.mid)
        setRegionId(user.regionId)
        setAreaRegion(user.areaRegion)
        setGender(user.gender)
    }

    @JvmStatic
    fun toRevenueInfo(proto: BussAttributeProto): ImBussAttribute = ImBussAttribute(
        revenueType = if (proto.revenueType == BussRevenueType.REVENUE_TYPE_PAID) RevenueType.Paid else RevenueType.Free,
        status = when (proto.status) {
            BussMessageStatus.BUSS_MESSAGE_STATUS_PAID -> ImBussStatus.Paid
            BussMessageStatus.BUSS_MESSAGE_STATUS_SETTLED -> ImBussStatus.Settled
            BussMessageStatus.BUSS_MESSAGE_STATUS_EXPIRED -> ImBussStatus.Expired
            BussMessageStatus.BUSS_MESSAGE_STATUS_REFUNDED -> ImBussStatus.Refunded
            else -> ImBussStatus.Unknown
        },
        paidAmount = proto.paidAmount,
        incomeAmountLogic = proto.incomeAmountLogic,
        incomeTimeGradients = proto.incomeTimeGradientsList.map {
            val gradient = it as IncomeTimeGradientProto
            IncomeTimeGradient(gradient.expireAt, gradient.incomeAmountLogic)
        },
        expireAt = proto.expireAt,
        incomeAmountActual = proto.incomeAmountActual,
        payerMid = proto.payerMid,
        payeeMid = proto.payeeMid,
        isQuickReply = proto.isQuickReply,
        subMessageType = ImLevel.values().getOrNull(proto.submessagetype) ?: ImLevel.None,
        notificationPolicy = if (proto.hasNotificationPolicy()) NotificationPolicy(proto.notificationPolicy.topDropEligible) else null,
        incomeAmountShow = proto.incomeAmountShow,
        ext = (proto.extMap as Map<*, *>).entries.associate { it.key.toString() to it.value.toString() },
        tips = proto.tipsList.map { it.toString() },
    )

    @JvmStatic
    fun toBussAttributeProto(attribute: ImBussAttribute): BussAttributeProto = BussAttributeProto().apply {
        setRevenueType(if (attribute.revenueType == RevenueType.Paid) BussRevenueType.REVENUE_TYPE_PAID else BussRevenueType.REVENUE_TYPE_FREE)
        setStatus(BussMessageStatus.values()[attribute.status.ordinal])
        setPaidAmount(attribute.paidAmount)
        setIncomeAmountLogic(attribute.incomeAmountLogic)
        addAllIncomeTimeGradients(ArrayList(attribute.incomeTimeGradients.map {
            IncomeTimeGradientProto().apply { setExpireAt(it.expireAt); setIncomeAmountLogic(it.incomeAmountLogic) }
        }))
        setExpireAt(attribute.expireAt)
        setIncomeAmountActual(attribute.incomeAmountActual)
        setPayerMid(attribute.payerMid)
        setPayeeMid(attribute.payeeMid)
        setIsQuickReply(attribute.isQuickReply)
        setSubmessagetype(attribute.subMessageType.ordinal)
        attribute.notificationPolicy?.let { setNotificationPolicy(NotificationPolicyProto().apply { setTopDropEligible(it.topDropEligible) }) }
        setIncomeAmountShow(attribute.incomeAmountShow)
        @Suppress("UNCHECKED_CAST")
        (mutableExt as MutableMap<String, String>).putAll(attribute.ext)
        addAllTips(ArrayList(attribute.tips))
    }
}

package unnamed

import kotlinx.serialization.Serializable

/** One gift send: the recipients, an idempotent request number, the gifts and the scene. */
@Serializable
data class GiftSendMessageRequest(
    val recipientIdList: List<String>,
    val requestNo: String,
    val giftList: List<GiftItem>,
    val bizCodeEnum: String,
)

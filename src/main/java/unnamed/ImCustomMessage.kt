/*
 * Holds a custom IM message: a non-blank type plus its data. It can be serialized with
 * kotlinx.serialization and encoded into IMMessage protobuf bytes through ImMessageUtils. Equality
 * and hashing use both type and data.
 */
package unnamed

import kotlinx.serialization.Serializable
import protocol.im.`LitoImMessage$IMMessage` as IMMessage
import protocol.im.`LitoImMessage$IMMessageData` as IMMessageData

/** 自定义消息
 *
 * @param type 自定义消息类型，不能为空
 * @param data 自定义数据
 * */
@Serializable
class ImCustomMessage(val type: String, val data: ImCustomData) {
  init {
    require(type.isNotBlank()) { "IM message type must not be blank" }
  }

  companion object {
  }

  /**
   * Falls back to ImLevel.None when the data has no buss attribute or the attribute has no
   * sub-message type.
   */
  fun getLevel(): ImLevel = data.getBussAttribute()?.subMessageType ?: ImLevel.None

  /**
   * The message type comes from ImCustomTypes.fromCode(type). Custom data, user info and the
   * optional buss attribute are filled in first, then the send attributes from s and context, and
   * only then is the data attached and encoded.
   */
  fun toBytes(s: String, context: ImContext): ByteArray {
    val messageBuilder = IMMessage.newBuilder()
    messageBuilder.setType(ImMessageUtils.getMessageType(ImCustomTypes.fromCode(type)))
    val dataBuilder = IMMessageData.newBuilder()
    dataBuilder.customData = ImMessageUtils.toCustomDataProto(this)
    dataBuilder.userInfo = ImMessageUtils.toUserInfoProto(data.getUserInfo())
    data.getBussAttribute()?.run { dataBuilder.bussAttribute = ImMessageUtils.toBussAttributeProto(this) }
    ImMessageUtils.setSendAttributes(dataBuilder, s, context)
    messageBuilder.setDataFromHolder(dataBuilder)
    return ImMessageUtils.encodeMessageBody(messageBuilder.build() as IMMessage)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImCustomMessage) return false

    if (type != other.type) return false
    if (data != other.data) return false

    return true
  }

  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + (data.hashCode())
    return result
  }

  override fun toString(): String = "ImCustomMessage(" +
          "type=$type, " +
          "data=$data" +
          ")"
}

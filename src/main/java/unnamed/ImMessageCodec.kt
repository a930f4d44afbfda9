/*
 * Converts between Base64-wrapped protobuf IM messages and the app's custom message model.
 * Decoding and rewriting both read the body as strict UTF-8, trim it, Base64-decode it and parse
 * an IMMessage, and they treat malformed input of any of those kinds as no message. fromProto maps
 * a parsed message to its type, custom content, user and optional revenue info. rewriteMessage
 * stamps retry send attributes onto the parsed data and encodes it again.
 */
package unnamed

import com.google.protobuf.InvalidProtocolBufferException
import java.nio.charset.CharacterCodingException

import kotlinx.serialization.KSerializer

import kotlin.io.encoding.Base64
import protocol.im.`LitoImMessage$BussAttribute`
import protocol.im.`LitoImMessage$IMMessage`

object ImMessageCodec {

    /**
     * Builds a custom message from a media type, its content and the sender.
     */
    fun buildSession(
        media: MediaType,
        content: MessageContent,
        userInfo: ImMessageUserInfo
    ): ImCustomMessage {
        // The media type alone decides the message type, and no revenue info is attached.
        val messageType = media.messageType
        return ImCustomMessage(messageType, ImCustomData(content, userInfo, null))
    }

    /**
     * Decodes a custom message from a body holding a Base64-encoded IMMessage.
     */
    fun decode(body: ByteArray?): ImCustomMessage? {
        if (body != null && body.isNotEmpty()) {
            try {
                // Strict decoding makes invalid UTF-8 throw, and the catches below turn that into
                // a null result.
                val content = body.decodeToString(throwOnInvalidSequence = true).trim()
                if (content.isNotEmpty()) {
                    val imMessage = `LitoImMessage$IMMessage`.parseFrom(Base64.decode(content))
                    return fromProto(imMessage)
                }
            } catch (e: IllegalArgumentException) {
            } catch (e: CharacterCodingException) {
            } catch (e: InvalidProtocolBufferException) {
            }
        }
        return null
    }

    /**
     * Re-encodes the message in [body] with retry send attributes for [messageId].
     */
    fun rewriteMessage(messageId: String, body: ByteArray?): ByteArray? {
        val imMessage = if (body != null && body.isNotEmpty()) {
            try {
                val content = body.decodeToString(throwOnInvalidSequence = true).trim()
                if (content.isNotEmpty()) {
                    // A message without a data part cannot take send attributes, so it counts as
                    // absent.
                    `LitoImMessage$IMMessage`.parseFrom(Base64.decode(content)).takeIf { it.hasData() }
                } else {
                    null
                }
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: CharacterCodingException) {
                null
            } catch (e: InvalidProtocolBufferException) {
                null
            }
        } else {
            null
        }
        if (imMessage == null) return null

        // The data part is rebuilt separately and set back on the outer builder, so the retry
        // attributes for messageId land inside it.
        val builder = imMessage.toBuilder() as IMMessageBuilder
        val dataBuilder = imMessage.data.toBuilder() as ImMessageDataBuilder
        ImMessageUtils.setSendAttributes(dataBuilder, messageId, ImContext.Retry)
        builder.setDataFromHolder(dataBuilder)
        return ImMessageUtils.encodeMessageBody(builder.build() as `LitoImMessage$IMMessage`)
    }

    /**
     * Converts a protobuf IMMessage to a custom message, or null when it carries
     * neither custom data nor one of the notification types.
     */
    fun fromProto(imMessage: `LitoImMessage$IMMessage`): ImCustomMessage? {
        // Because && binds tighter than ||, this rejects a message with no data at all, or one
        // with no custom data whose type is not notify, system notification or tips.
        if (!imMessage.hasData() || !imMessage.data.hasCustomData() &&
            imMessage.type != ImMessageType.IM_MESSAGE_TYPE_NOTIFY &&
            imMessage.type != ImMessageType.IM_MESSAGE_TYPE_SYSTEM_NOTIFICATION &&
            imMessage.type != ImMessageType.IM_MESSAGE_TYPE_TIPS
        ) {
            return null
        }

        // The numeric type code, as text, serves both as the message type and to pick the custom
        // type for parsing.
        val messageType = imMessage.typeValue.toString()
        val custom = ImMessageUtils.parseCustomData(
            imMessage.data.customData,
            ImCustomTypes.fromCode(imMessage.typeValue.toString())
        )
        val user = ImMessageUtils.toUserInfo(imMessage.data.userInfo)

        val data = imMessage.data
        // With client context set, the attribute counts only if something else is set too
        val revenue = if (data.hasBussAttribute()) {
            val attribute = data.bussAttribute
            // Example: an attribute that holds only client context entries clears to the default
            // instance and yields no revenue info.
            if (attribute.clientCtxCount > 0) {
                val attributeBuilder = attribute.toBuilder() as BussAttributeBuilder
                attributeBuilder.clearClientCtx()
                if (attributeBuilder.build() != `LitoImMessage$BussAttribute`.getDefaultInstance()) {
                    ImMessageUtils.toRevenueInfo(attribute)
                } else {
                    null
                }
            } else {
                ImMessageUtils.toRevenueInfo(attribute)
            }
        } else {
            null
        }

        return ImCustomMessage(messageType, ImCustomData(custom, user, revenue))
    }

    fun serializer(): KSerializer<ImCustomMessage> = ImCustomMessage.serializer()
}

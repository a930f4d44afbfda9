/*
 * Acts as a single function object whose behavior depends on mode. Mode 0 turns a
 * V2TIMConversation into an ImConversation, or into null when the conversation is filtered out or
 * its user ID cannot be resolved. Modes 1 and 2 pass a V2TIMCallback to
 * repository.userOperations.applyToUser for targetId. Every other mode passes a possibly null
 * callback to undoForUser. In mode 0, the last message's custom element is decoded once, and that
 * result then drives filtering, tips, preview, status, media kind, level and income.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMMessage

public class ImConversationMapper(
   public val repository: TencentImChatRepository,
   public val targetId: Long,
   public val mode: Int
) : (Any?) -> Any? {
   // mode 0 maps a conversation to its preview; the other modes run a user operation with the given callback
   public override fun invoke(value: Any?): Any? {
      when (mode) {
         0 -> {
            val conversation: V2TIMConversation = value as V2TIMConversation
            val lastMessage: V2TIMMessage? = conversation.getLastMessage()
            var result: Any? = null
            // Only elem type 2 has its custom element decoded with ImMessageCodec. Any other type,
            // or no last message, leaves customMessage null.
            val customMessage: ImCustomMessage?
            if (lastMessage != null && lastMessage.getElemType() == 2) {
               val customElem: V2TIMCustomElem? = lastMessage.getCustomElem()
               customMessage = ImMessageCodec.decode(customElem?.getData())
            } else {
               customMessage = null
            }

            // If the last custom message resolves to NotifyDestination, the whole conversation is
            // hidden: it is only logged, and result stays null.
            if (customMessage != null && ImCustomTypes.fromCode(customMessage.type) == NotifyDestination) {
               val message = StringBuilders.join(
                  "[ImConversationPreview] stage=repository.filtered id=",
                  conversation.getConversationID(),
                  " msgId=",
                  lastMessage?.getMsgID(),
                  " reason=notify"
               ).toString()
               // Logging is gated. A minLevel of Int.MAX_VALUE turns it off; otherwise 4 must be
               // at or above minLevel. For example, minLevel 3 logs the message and minLevel 5
               // does not.
               if (LogSettings.minLevel != Int.MAX_VALUE && 4 >= LogSettings.minLevel) {
                  AppLogger.tag("TencentImChatRepository").info(message)
               }
            } else {
               // When getConversationUserId returns null, the conversation is skipped with an
               // error log and the mapper returns null.
               val userId: Long? = TencentImChatRepository.getConversationUserId(conversation)
               if (userId != null) {
                  val userIdValue: Long = userId
                  val failure: ImMediaUploadFailure?
                  if (lastMessage != null) {
                     // A non-null parseReadReceipt result is an ImMediaUploadFailure, and it takes
                     // precedence below for the preview, the Failed status and the media kind.
                     failure = TencentImChatRepository.parseReadReceipt(lastMessage)
                  } else {
                     failure = null
                  }

                  // The tips list first holds the message's own tips payload, when its type is
                  // TipsDestination. It then holds whatever ImTipsUtils.filterValidTips returns
                  // for targetId.
                  val tips = buildList {
                     if (customMessage != null && ImCustomTypes.fromCode(customMessage.type) == TipsDestination.INSTANCE) {
                        val content = customMessage.data.content
                        val tipsData: ImCustomMessageTipsData? = content as? ImCustomMessageTipsData
                        if (tipsData != null) {
                           add(tipsData)
                        }
                     }

                     addAll(ImTipsUtils.filterValidTips(customMessage, targetId))
                  }

                  // The title falls back from the show name to the user ID string, then to the
                  // numeric ID. For example, a blank show name with a null user ID and a numeric
                  // ID of 42 gives "42".
                  var showName: String = conversation.getShowName()
                  if (showName.isBlank()) {
                     showName = conversation.getUserID() ?: ""
                     if (showName.isBlank()) {
                        showName = userIdValue.toString()
                     }
                  }

                  val faceUrl: String? = conversation.getFaceUrl()
                  // The preview source is the failed-upload payload if there is one, otherwise the
                  // custom message when a last message exists, otherwise null. The second argument
                  // says whether the last message is the user's own.
                  val previewText = repository.getPreviewText(
                     if (failure != null) {
                        failure.createUploadPayload(repository.getFailedMediaFile(repository.getCurrentUserId(), userIdValue))
                     } else if (lastMessage != null) {
                        TencentImChatRepository.extractPreview(customMessage)
                     } else {
                        null
                     },
                     lastMessage != null && lastMessage.isSelf()
                  )
                  val unreadCount: Int = conversation.getUnreadCount()
                  val status: MessageStatus?
                  if (failure != null) {
                     status = MessageStatus.Failed
                  } else if (lastMessage != null && lastMessage.isSelf()) {
                     // Own messages map SDK status 1 to Sending, 3 to Failed and any other value
                     // to Sent. A failed upload forces Failed, and messages from the peer get
                     // null.
                     status = when (lastMessage.getStatus()) {
                        1 -> MessageStatus.Sending
                        3 -> MessageStatus.Failed
                        else -> MessageStatus.Sent
                     }
                  } else {
                     status = null
                  }

                  // Media kind comes from the failure's kind first, then the custom type, then
                  // elem types 1, 3 and 4. Anything else, including no last message, becomes
                  // UnknownValue.ZERO.
                  val mediaKind = if (failure != null) {
                     failure.mediaKind
                  } else if (customMessage != null) {
                     ImCustomTypes.fromCode(customMessage.type)
                  } else {
                     val elemType: Int? = lastMessage?.getElemType()
                     when (elemType) {
                        1 -> TextMedia
                        3 -> FileMedia
                        4 -> ImageMedia
                        else -> UnknownValue.ZERO
                     }
                  }

                  val isSelf: Boolean? = if (lastMessage != null) lastMessage.isSelf() else null
                  val level = if (customMessage != null) customMessage.getLevel() else ImLevel.None
                  val content = customMessage?.data?.content
                  val tipsData: ImCustomMessageTipsData? = content as? ImCustomMessageTipsData
                  val orderKey: Long = conversation.getOrderKey()
                  // With no last message, the timestamp is 0 and isSelf is null. Income falls back
                  // to 0 when any link in customMessage.data.incomeInfo is missing.
                  val timestamp: Long = if (lastMessage != null) lastMessage.getTimestamp() else 0L
                  val income: Long = customMessage?.data?.incomeInfo?.incomeAmountLogic ?: 0L
                  // updatedAtLabel is left empty, and both id and peerUserId take the numeric user
                  // ID.
                  result = ImConversation(
                     id = userIdValue, peerUserId = userIdValue, title = showName, avatarUrl = faceUrl, lastMessagePreview = previewText, updatedAtLabel = "", unreadCount = unreadCount, lastMessageDeliveryState = status, lastMessageType = mediaKind, lastMessageIsMine = isSelf, lastMessageSubType = level,
                     sdkOrderKey = orderKey, lastMessageTimestamp = timestamp, lastMessageIncomeAmountLogic = income, lastMessageTips = tips, lastMessageBodyTip = tipsData
                  )
               } else {
                  val message = StringBuilders.build("Skip C2C conversation with non-numeric userID: ", conversation.getConversationID())
                  if (LogSettings.minLevel != Int.MAX_VALUE && 6 >= LogSettings.minLevel) {
                     AppLogger.tag("TencentImChatRepository").error(message)
                  }
               }
            }

            return result
         }
         1 -> {
            val callback: V2TIMCallback = value as V2TIMCallback
            // Modes 1 and 2 make the same call and cast the callback as non-null, so a null value
            // fails the cast. Modes 3 and above accept null.
            repository.userOperations.applyToUser(targetId, callback)
            return Unit
         }
         2 -> {
            val callback: V2TIMCallback = value as V2TIMCallback
            repository.userOperations.applyToUser(targetId, callback)
            return Unit
         }
         3 -> {
            val callback: V2TIMCallback? = value as V2TIMCallback?
            repository.userOperations.undoForUser(targetId, callback)
            return Unit
         }
         else -> {
            val callback: V2TIMCallback? = value as V2TIMCallback?
            repository.userOperations.undoForUser(targetId, callback)
            return Unit
         }
      }
   }
}

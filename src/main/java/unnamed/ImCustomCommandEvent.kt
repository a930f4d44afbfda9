package unnamed

import com.tencent.imsdk.v2.V2TIMMessage

/**
 * A new message from the IM SDK with its decoded custom message (null when it has none), the
 * session it arrived in, when it arrived, and whether it was sent after the login.
 */
data class ImCustomCommandEvent(
    val message: V2TIMMessage,
    val command: ImCustomMessage?,
    val expectedOwnerUserId: Long?,
    val balanceSessionVersion: Long?,
    val receiveAtNanos: Long,
    val buildMode: Boolean,
) : NotifyEvent

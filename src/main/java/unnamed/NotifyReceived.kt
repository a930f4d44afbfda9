/*
 * Event pairing a received Tencent IM message with an optional notify payload and two optional
 * ids.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMMessage

data class NotifyReceived(
    val message: V2TIMMessage,
    val notify: NotifyPayload?,
    val ownerUserId: Long?,
    val balanceSessionVersion: Long?,
) : NotifyEvent

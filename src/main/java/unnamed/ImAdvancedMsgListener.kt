/*
 * Turns IM SDK message callbacks into event objects and pushes them onto host.messageEvents. Each
 * callback reads host.foregroundRecovery once and tags its event with that snapshot's owner user
 * id and balance session version. New custom messages are decoded, and system notifications are
 * split from other commands. Read receipts are dropped when no foreground binding exists. Modified
 * and revoked messages are forwarded without that context.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt

class ImAdvancedMsgListener(
    private val host: ImSdkManager
) : V2TIMAdvancedMsgListener() {

    override fun onRecvNewMessage(msg: V2TIMMessage) {
        // The time is taken before decoding, so receiveAtNanos marks arrival rather than the end
        // of processing.
        val receiveAtNanos = System.nanoTime()
        val foregroundBinding = host.foregroundRecovery

        val customData = if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            ImMessageCodec.decode(msg.customElem?.data)
        } else null

        // A non-custom message, or data that decodes to null, fails this test and becomes an
        // ImCustomCommandEvent with command null. A system notify whose content is not a
        // NotifyPayload still yields NotifyReceived, with notify set to null.
        val event: Any = if (customData?.let { SystemNotifyType.fromCode(it.type) } == SystemNotifyType.SYSTEM_NOTIFY) {
            NotifyReceived(
                message = msg,
                notify = (customData?.data?.content as? NotifyPayload)?.toSystemNotify(),
                ownerUserId = foregroundBinding?.ownerUserId,
                balanceSessionVersion = foregroundBinding?.balanceSessionVersion
            )
        } else {
            ImCustomCommandEvent(
                message = msg,
                command = customData,
                expectedOwnerUserId = foregroundBinding?.ownerUserId,
                balanceSessionVersion = foregroundBinding?.balanceSessionVersion,
                receiveAtNanos = receiveAtNanos,
                buildMode = foregroundBinding?.let {
                    // This is true only when a login time is recorded and the message is strictly
                    // newer. For example, with a login at 1000, a message at 1000 gives false and
                    // one at 1001 gives true. A missing binding gives false.
                    it.loggedInAtSeconds > 0 && msg.timestamp > it.loggedInAtSeconds
                } ?: false
            )
        }
        // The result of tryEmit is ignored, so an event that is not accepted is not retried.
        host.messageEvents.tryEmit(event)
    }

    override fun onRecvMessageReadReceipts(receiptList: List<V2TIMMessageReceipt>) {
        // With no foreground binding, the receipts are discarded instead of being emitted with
        // null owner data.
        val foregroundBinding = host.foregroundRecovery ?: return
        host.messageEvents.tryEmit(
            ReadReceipts(
                receipts = receiptList,
                ownerUserId = foregroundBinding.ownerUserId,
                sessionVersion = foregroundBinding.balanceSessionVersion
            )
        )
    }

    override fun onRecvMessageModified(msg: V2TIMMessage) {
        host.messageEvents.tryEmit(ImMessageModifiedEvent(msg))
    }

    override fun onRecvMessageRevoked(msgID: String) {
        host.messageEvents.tryEmit(ImMessageRevokedEvent(msgID))
    }
}

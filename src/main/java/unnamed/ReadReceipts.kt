/*
 * Notify event carrying a batch of read receipts with optional owner and session version.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMMessageReceipt

data class ReadReceipts(
    val receipts: List<V2TIMMessageReceipt>,
    val ownerUserId: Long?,
    val sessionVersion: Long?,
) : NotifyEvent

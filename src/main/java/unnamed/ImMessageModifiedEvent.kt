package unnamed

import com.tencent.imsdk.v2.V2TIMMessage

/** A message the IM SDK reports as modified. */
data class ImMessageModifiedEvent(val message: V2TIMMessage) : NotifyEvent

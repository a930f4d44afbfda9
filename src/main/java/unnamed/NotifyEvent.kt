package unnamed

/** An event the IM message listener hands to the app through ImSdkManager.messageEvents. */
interface NotifyEvent

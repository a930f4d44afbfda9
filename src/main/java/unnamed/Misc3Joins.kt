package unnamed

/** The IM system notice under the names its serializer (SystemNotificationSerializer) uses. */
typealias SystemNotification = ImCustomMessageSystemNotificationData
typealias SystemNotice = ChatImage

/** The serial name's spelling of [ImCustomMessageSystemNotificationData.outsideText]. */
val ImCustomMessageSystemNotificationData.outside_text: String get() = outsideText

package unnamed

/** A system notification's image and button under the names ImCustomMessageSystemNotificationData gives them. */
typealias ChatImage = ImSystemNotificationImage
typealias ChatLinkButton = ImSystemNotificationButton

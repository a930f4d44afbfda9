package unnamed

/** The title and body a push notification shows. */
data class NotificationContent(val title: String, val body: String)

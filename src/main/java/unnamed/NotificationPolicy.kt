package unnamed

import kotlinx.serialization.Serializable

/** How a paid chat message may be notified (the model of MessageNotificationPolicy). */
@Serializable
data class NotificationPolicy(val topDropEligible: Boolean = false)

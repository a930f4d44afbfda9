package unnamed

import kotlinx.serialization.Serializable

/** An image of a system notification message; route is where a tap on it leads. */
@Serializable(with = ImSystemNotificationImageSerializer::class)
data class ImSystemNotificationImage(val url: String = "", val route: String = "") {
    /** The serializer's constructor: bit 0 of [seen] marks url as read, bit 1 route. */
    constructor(seen: Int, url: String?, route: String?) : this(
        if (seen and 1 != 0) url!! else "",
        if (seen and 2 != 0) route!! else "",
    )
}

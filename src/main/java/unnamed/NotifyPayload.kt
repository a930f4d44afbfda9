package unnamed

import kotlinx.serialization.Serializable

/** The content of a notify message: the notify text its custom data carries. */
@Serializable
data class NotifyPayload(val notify: String = "") : MessageContent() {
    /** A notify message without a body carries no system notify. */
    fun toSystemNotify(): NotifyPayload? = takeIf { notify.isNotBlank() }
}

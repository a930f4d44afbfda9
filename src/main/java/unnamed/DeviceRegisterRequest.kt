package unnamed

import kotlinx.serialization.Serializable

/** Body of the push device registration: the device's current FCM token. */
@Serializable
data class DeviceRegisterRequest(
    val token: String,
)

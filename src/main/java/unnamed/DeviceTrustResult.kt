package unnamed

/** A device token and black box from the device-risk SDK. */
data class DeviceTrustResult(val token: String?, val payload: String?)

package unnamed

/** What one device-info answer gave: the device id (token) and the black box (payload). */
class DeviceTrustResult(val deviceId: String?, val blackBox: String?) {
  val token: String? get() = deviceId
  val payload: String? get() = blackBox
}

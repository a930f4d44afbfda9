package unnamed

import com.telriren.mobrisk.TDDeviceInfo
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * The app's side of the device-risk SDK: whether its collection has started, the last device
 * token it gave, and the mapping of its device info.
 */
class TrustDeviceClient {
    @JvmField val initStarted = AtomicBoolean(false)
    @JvmField val pendingResult = AtomicReference<String?>(null)

    fun toDeviceResult(info: TDDeviceInfo): DeviceTrustResult =
        DeviceTrustResult(info.deviceToken?.takeIf { it.isNotBlank() }, info.blackBox?.takeIf { it.isNotBlank() })
}

typealias TrustDeviceCollector = TrustDeviceClient

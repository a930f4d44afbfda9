package unnamed

import com.telriren.mobrisk.TDDeviceInfo
import com.telriren.mobrisk.TDRisk
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

/**
 * Asks the SDK for device info until it answers with status 0, waiting 3 seconds between tries;
 * the caller bounds it with a timeout.
 */
suspend fun collectWithRetries(): TDDeviceInfo? {
  while (true) {
    val result = CompletableDeferred<TDDeviceInfo?>()
    TDRisk.getDeviceInfo(DeviceInfoCallback(result))
    val deviceInfo = result.await()
    if (deviceInfo?.apiStatus?.code == 0) {
      return deviceInfo
    }
    delay(3000L)
  }
}

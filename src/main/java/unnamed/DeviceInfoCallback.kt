package unnamed

import com.telriren.mobrisk.TDDeviceInfo
import com.telriren.mobrisk.TDDeviceInfoCallbackAdapter
import kotlinx.coroutines.CompletableDeferred

/** Completes the given result with the SDK's device-info answer. */
class DeviceInfoCallback(private val result: CompletableDeferred<in TDDeviceInfo?>) : TDDeviceInfoCallbackAdapter {
  override fun onResult(deviceInfo: TDDeviceInfo?) {
    result.complete(deviceInfo)
  }
}

package unnamed

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.telriren.mobrisk.TDDeviceInfo
import com.telriren.mobrisk.TDRisk
import com.telriren.mobrisk.TDRiskOption
import com.zalriren.lito.R
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Starts the risk SDK and keeps what its device info gave: the device id in pendingResult, and in
 * initStarted whether requests may read the device info directly.
 */
class TrustDeviceClient(
  val context: Context,
  val settingsStore: DataStore<Preferences>,
  private val scope: CoroutineScope,
) {
  val readyDeferred = Mutex()
  val initStarted = AtomicBoolean(false)
  val pendingResult = AtomicReference<String?>(null)
  private val collector = SuspendTrustDeviceCollector(this)
  @Volatile private var initialized = false

  /** Initialises the SDK on the first call; false when it could not be started. */
  fun ensureInitialized(): Boolean {
    if (initialized) {
      return true
    }
    return try {
      val option = TDRiskOption(
        context.getString(R.string.risk_partner),
        context.getString(R.string.risk_app_key),
        context.getString(R.string.risk_country),
      )
      TDRisk.init(context.applicationContext as Application, option)
      initialized = true
      true
    } catch (e: RuntimeException) {
      Log.e("TrustDeviceClient", "TrustDevice init failed", e)
      false
    }
  }

  /** Collects in the background, so the app's start does not wait for it. */
  fun collectDeviceInfo() {
    scope.launch { collector.collect() }
  }

  /** Collects before a login, so that its request carries the device's black box. */
  suspend fun prepare() {
    collector.collect()
  }

  fun toDeviceResult(deviceInfo: TDDeviceInfo): DeviceTrustResult = Companion.toDeviceResult(deviceInfo)

  companion object {
    /** The accurate id wins over the fallback one. */
    fun toDeviceResult(deviceInfo: TDDeviceInfo): DeviceTrustResult =
      DeviceTrustResult(deviceInfo.accurateWebStr ?: deviceInfo.fallbackWebStr, deviceInfo.jsStr)
  }
}

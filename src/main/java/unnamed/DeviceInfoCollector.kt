/*
 * Suspend lambda whose kind selects one of three jobs. Kind 0 builds a map of app, device, locale,
 * network and advertising-id fields and returns it paired with the Android id. Kind 1 refreshes
 * ConfigHolder2 from a Category2 context, and any other kind records a tracking event for a
 * Category value. create builds a fresh instance with the same arg and kind bound to a new
 * continuation, and invoke does that and then calls invokeSuspend directly, because no branch
 * returns the suspension marker.
 */
package unnamed

import android.os.Build
import java.util.Locale

class DeviceInfoCollector(
  @JvmField val arg: Any?,
  completion: CoroutineContinuation?,
  @JvmField val kind: Int,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
  override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation =
    when (kind) {
      0 -> DeviceInfoCollector(arg as IdSource, completion, 0)
      1 -> DeviceInfoCollector(arg as Category2, completion, 1)
      else -> DeviceInfoCollector(arg as Category, completion, 2)
    }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val scope = p1 as CoroutineScope
    val completion = p2 as CoroutineContinuation
    return when (kind) {
      0 -> (create(scope, completion) as DeviceInfoCollector).invokeSuspend(Unit)
      1 -> (create(scope, completion) as DeviceInfoCollector).invokeSuspend(Unit)
      else -> (create(scope, completion) as DeviceInfoCollector).invokeSuspend(Unit)
    }
  }

  override fun invokeSuspend(result: Any?): Any? {
    SuspendIntrinsics.coroutineSuspended()
    return when (kind) {
      0 -> {
        ResultHelper.throwOnFailure(result)
        val idSource = arg as IdSource
        idSource.androidIdProvider.get() as AndroidIdProvider
        val androidId = AndroidIdProvider.androidId()
        val locale = Locale.getDefault()
        // LinkedHashMap keeps keys in insertion order, so the map's order follows the put calls
        // below.
        val map = LinkedHashMap<String, Any?>()
        val appContext = idSource.context
        IdSource.putField("bundle_id", appContext.packageName, map)
        IdSource.putField("platform", "android", map)
        IdSource.putField(
          "app_version",
          runCatching { ViewModelHelpers.version() }.getOrNull() as String?,
          map,
        )
        // The ip is dropped when it is blank or equal to 0.0.0.0.
        IdSource.putOptionalField(
          "ip",
          (runCatching { NetworkHelper.ip() }.getOrNull() as String?)
            ?.takeIf { it.isNotBlank() && it != "0.0.0.0" },
          map,
        )
        // zone_offset is always written as the constant 0 rather than read from the locale or time
        // zone.
        map.put("zone_offset", 0)
        IdSource.putField("manufacturer", Build.MANUFACTURER, map)
        IdSource.putOptionalField("brand", Build.BRAND, map)
        IdSource.putField("device_model", Build.MODEL, map)
        // When Build.VERSION.RELEASE is null, the SDK level number is written instead.
        IdSource.putField("os_version", Build.VERSION.RELEASE ?: Build.VERSION.SDK_INT.toString(), map)
        IdSource.putOptionalField(
          "network_type",
          runCatching {
            // The network type name loses its NETWORK_ prefix and is lowercased with Locale.US, so
            // a name such as NETWORK_WIFI becomes wifi. A result of unknown is left out.
            NetworkTypes.nameOf(NetworkHelper.type()).removePrefix("NETWORK_").lowercase(Locale.US)
          }.getOrNull()?.takeIf { it != "unknown" },
          map,
        )
        IdSource.putField("operator", runCatching { NetworkHelper.operator() }.getOrNull() as String?, map)
        IdSource.putField("system_language", locale.toString(), map)
        map.put("channel", "googleplay")
        IdSource.putField("android_id", androidId, map)
        val gaid =
          runCatching {
            val adIdInfo = AdIdProvider.get(appContext)
            val id = adIdInfo.id()?.trim()
            // The advertising id is omitted when limited() is true, when the trimmed id is blank,
            // or when it equals the literal in this check. Any exception from the lookup also
            // yields null, so no gaid key is written.
            if (adIdInfo.limited() || id.isNullOrBlank() || id == "00000000-0000-0000-0000-000000000000") {
              null
            } else {
              id
            }
          }.getOrNull()
        if (gaid != null) {
          map.put("gaid", gaid)
        }
        IdSource.putOptionalField("os_country", locale.country, map)
        val metrics = appContext.resources.displayMetrics
        // screen_res is written as width x height, for example 1080x2400, and only when both pixel
        // counts are positive.
        val screenRes =
          if (metrics.widthPixels > 0 && metrics.heightPixels > 0) {
            "${metrics.widthPixels}x${metrics.heightPixels}"
          } else {
            null
          }
        if (screenRes != null) {
          map.put("screen_res", screenRes)
        }
        // The Android id is returned as the first element of the pair, separately from the map.
        androidId to map
      }
      1 -> {
        ResultHelper.throwOnFailure(result)
        ConfigHolder2.refresh((arg as Category2).context)
        Unit
      }
      else -> {
        ResultHelper.throwOnFailure(result)
        Track.record(CategoryTracker.forCategory((arg as Category).value))
        Unit
      }
    }
  }
}

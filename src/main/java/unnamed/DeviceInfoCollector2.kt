/*
 * Builds one snapshot of device, locale, network, session, app and tracking attributes, and
 * returns it as an ApiCommonParams. Nearly every lookup is wrapped in runCatching or try/catch, so
 * a failing source becomes null, "unknown" or another fixed default instead of aborting the
 * snapshot. Part of the data goes into an EventAndLogCommon, which is serialized to a JSON string
 * and passed as one field of the result next to the other values. The two lazy fields are computed
 * on the first call and reused afterwards, and the track lookup blocks the calling thread.
 */
package unnamed

import android.app.LocaleManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager
import com.appsflyer.AppsFlyerLib
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Collects device, locale, network, app and tracking attributes. */
class DeviceInfoCollector2(
  val primarySession: SessionStateManager,
  val secondarySession: DeviceLocaleRepository,
  val infoProvider: DeviceInfoProvider,
  val threadStorage: TrustDeviceClient,
  val context: Context,
) {

  /**
   * Kotlin's default lazy is synchronized, so the provider runs at most once per instance, on
   * first access of value.
   */
  val lazyDefaultName = lazy(Provider2(7))
  val lazyBuildId = lazy(Provider2(8))

  /**
   * The run block's last expression, the ApiCommonParams, is the return value.
   */
  fun collectDeviceInfo() = run {
    val currentTimeMillis = System.currentTimeMillis()
    val timeZone = TimeZone.getDefault()

    // A thrown exception, null or blank version all end as "unknown": null becomes "", which then
    // fails isNotBlank.
    val appVersion = (runCatching { ViewModelHelpers.getAppVersion() }.getOrNull() ?: "")
      .takeIf(String::isNotBlank) ?: "unknown"

    // A RuntimeException from the telephony service, such as a SecurityException, yields null
    // rather than failing the whole snapshot.
    val simOperator = try {
      context.getSystemService(TelephonyManager::class.java)?.simOperator
    } catch (e: RuntimeException) {
      null
    }

    val simCountryIso = try {
      context.getSystemService(TelephonyManager::class.java)?.simCountryIso
    } catch (e: RuntimeException) {
      null
    }

    // MCC is the first three digits of a 5-6 digit operator code
    val mobileCountryCode = simOperator
      ?.takeIf { it.length in 5..6 && it.all { c -> c in '0'..'9' } }
      ?.take(3)

    // Only two ASCII letters pass, so "us" becomes "US" while "usa" or "u1" becomes null.
    val simCountry = simCountryIso
      ?.takeIf { it.length == 2 && it.all { c -> c in 'a'..'z' || c in 'A'..'Z' } }
      ?.uppercase(Locale.ROOT)

    val pendingName = threadStorage.pendingResult.get()
    val defaultName = lazyDefaultName.value

    // A non-blank pending result wins, otherwise the trimmed lazy default is used, and "unknown"
    // is used when both are blank.
    val name = pendingName?.trim()?.takeIf(String::isNotEmpty)
      ?: defaultName.trim().ifBlank {
        "unknown"
      }

    // The session ID is dropped unless the login state at this moment is LoggedIn.
    val sessionId = primarySession.getSessionId()?.takeIf {
      primarySession.loginStateFlow.value == LoginState.LoggedIn
    }

    val model = Build.MODEL?.takeIf(String::isNotBlank) ?: "unknown"

    // runBlocking suspends nothing and blocks the current thread until the call returns, and any
    // failure falls back to the default track's enum name.
    val track = runCatching {
      runBlocking {
        secondarySession.currentTrackName()
      }
    }.getOrDefault(Track.DEFAULT.name)

    val buildId = lazyBuildId.value
    val timeZoneId = timeZone.id
    val timeZoneName = timeZone.getDisplayName(false, TimeZone.SHORT, Locale.US)
    // getOffset returns milliseconds including daylight saving at this instant, so UTC+5:30 gives
    // 19800000 / 1000 = 19800 seconds.
    val timeZoneOffset = timeZone.getOffset(currentTimeMillis) / 1000L
    Combine.ensureInitialized()
    val osVersion = Build.VERSION.RELEASE?.takeIf(String::isNotBlank) ?: "unknown"
    val ipAddress = NetworkUtils.getIpAddress()

    // On API 33+ the first LocaleManager system locale is tried, and a null falls through to the
    // system configuration's first locale, then to Locale.getDefault().
    val locale = (if (Build.VERSION.SDK_INT >= 33) {
      infoProvider.context.getSystemService(LocaleManager::class.java)?.systemLocales?.get(0)
    } else {
      null
    }) ?: Resources.getSystem().configuration.locales.get(0) ?: Locale.getDefault()

    val defaultId = DeviceInfoProvider.defaultId()

    val appsFlyerUid = DeviceInfoProvider.sanitizeString(
      runCatching {
        AppsFlyerLib.getInstance().getAppsFlyerUID(infoProvider.context.applicationContext)?.trim()
      }.getOrNull()
    )

    // The ID is null when request() returns true, when it is blank or when it equals the all-zeros
    // UUID literal, and any exception also yields null.
    val advertisingId = runCatching {
      val adInfo = AdIdProvider.requestAdInfo(
        infoProvider.context
      )

      val id = adInfo.id

      when {
        id == null -> {
          null
        }

        else -> {
          val trimmedId = id.trim()

          when {
            adInfo.request() || trimmedId.isBlank() || trimmedId == "00000000-0000-0000-0000-000000000000" -> {
              null
            }

            else -> {
              trimmedId
            }
          }
        }
      }
    }.getOrNull()

    val session = infoProvider.session
    val loggedInSessionId = if (session.loginStateFlow.value == LoginState.LoggedIn) {
      session.getSessionId()
    } else {
      null
    }

    val packageName = infoProvider.context.packageName
    val appVersionValue = DeviceInfoProvider.sanitizeString(
      runCatching { ViewModelHelpers.getAppVersion() }.getOrNull()
    )
    val validIpAddress = runCatching { NetworkUtils.getIpAddress() }.getOrNull().let { s ->
      if (s.isNullOrBlank() || s == "0.0.0.0") null else s
    }

    val deviceManufacturer = DeviceInfoProvider.sanitizeString(Build.MANUFACTURER)
    val deviceBrand = DeviceInfoProvider.sanitizeString(Build.BRAND)
    val deviceModel = DeviceInfoProvider.sanitizeString(Build.MODEL)
    val deviceOsVersion = DeviceInfoProvider.sanitizeString(
      Build.VERSION.RELEASE ?: Build.VERSION.SDK_INT.toString()
    )
    // Maps the network type enum's name to a short label, and unmatched names or a thrown
    // exception both give "unknown".
    val netType = runCatching {
      when (NetworkUtils.getNetworkType().name) {
        "NETWORK_WIFI" -> "wifi"
        "NETWORK_2G" -> "2g"
        "NETWORK_3G" -> "3g"
        "NETWORK_4G" -> "4g"
        "NETWORK_5G" -> "5g"
        "NETWORK_NO" -> "none"
        else -> "unknown"
      }
    }.getOrDefault("unknown")
    val netOperator = DeviceInfoProvider.sanitizeString(
      runCatching { NetworkUtils.getCarrier() }.getOrNull()
    )

    val language = locale.language.trim().lowercase(Locale.ROOT)
    val country = locale.country.trim().uppercase(Locale.ROOT)
    // Both parts must be usable: "pt" with "br" gives "pt_BR", but "fr" with no country falls back
    // to "en_US".
    val localeTag = (if (language.isNotEmpty() && country.length == 2) "${language}_${country}" else null)
      ?: "en_US"

    val localeCountry = locale.country.takeIf { c -> !c.isBlank() }
    val sessionIdText = loggedInSessionId?.toString() ?: "0"

    val displayMetrics = infoProvider.context.resources.displayMetrics
    val widthPixels = displayMetrics.widthPixels
    val heightPixels = displayMetrics.heightPixels
    // For example 1080 by 2400 gives "1080*2400", and a zero or negative dimension gives null.
    val resolution = if (widthPixels > 0 && heightPixels > 0) "$widthPixels*$heightPixels" else null

    val extraParams = buildJsonObject {
      put("environment", infoProvider.buildConfig.environment.value)
    }

    val appsFlyerTba = appsFlyerUid + "_tba"
    infoProvider.refresh()
    val pushToken = DeviceInfoProvider.sanitizeString(infoProvider.pushToken.get())
    val appPackageName = infoProvider.context.packageName
    val appId = DeviceInfoProvider.sanitizeString(
      runCatching { AppRegistry.getInstance().getOptions().getAppId() }.getOrNull()
    )
    val remoteConfig = infoProvider.fetchRemoteConfig.value

    // The arguments are positional, so their order must match EventAndLogCommon's constructor, and
    // defaultId fills three slots.
    val common = EventAndLogCommon(
      "ANDROID",
      packageName,
      appVersionValue,
      validIpAddress,
      "0",
      deviceManufacturer,
      deviceBrand,
      deviceModel,
      deviceOsVersion,
      netType,
      netOperator,
      localeTag,
      "googleplay",
      defaultId,
      advertisingId,
      localeCountry,
      sessionIdText,
      resolution,
      extraParams,
      defaultId,
      appsFlyerTba,
      defaultId,
      appsFlyerUid,
      pushToken,
      appPackageName,
      appId,
      remoteConfig,
    )

    // The whole common block travels as a single JSON string inside the result.
    val encodedCommon = Json.encodeToString(EventAndLogCommon.serializer(), common)

    val additionalInfo = (runCatching { Combine.getAdditionalInfo() }.getOrNull()?.trim() ?: "")
      .ifBlank { "unknown" }

    // Also positional; this appVersion is the "unknown"-defaulted value, while the common block
    // carries the sanitized one.
    ApiCommonParams(
      "android",
      "lito",
      appVersion,
      0,
      name,
      null,
      sessionId,
      "googleplay",
      model,
      track,
      buildId,
      timeZoneId,
      timeZoneName,
      timeZoneOffset,
      null,
      null,
      osVersion,
      ipAddress,
      null,
      encodedCommon,
      mobileCountryCode,
      simCountry,
      null,
      additionalInfo
    )
  }
}

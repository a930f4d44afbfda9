package unnamed

import kotlinx.serialization.MissingFieldException

/**
 * The device and app block sent with analytics events and logs. ip, gaid, osCountry, screenRes
 * and deviceId are optional; EventAndLogCommonSerializer writes them only when set.
 */
class EventAndLogCommon(
    @JvmField val platform: String,
    @JvmField val bundleId: String,
    @JvmField val appVersion: String,
    @JvmField val ip: String? = null,
    @JvmField val zoneOffset: String,
    @JvmField val manufacturer: String,
    @JvmField val brand: String,
    @JvmField val deviceModel: String,
    @JvmField val osVersion: String,
    @JvmField val networkType: String,
    @JvmField val operator: String,
    @JvmField val systemLanguage: String,
    @JvmField val channel: String,
    @JvmField val androidId: String,
    @JvmField val gaid: String? = null,
    @JvmField val osCountry: String? = null,
    @JvmField val uid: String,
    @JvmField val screenRes: String? = null,
    @JvmField val globalProperties: JsonObject,
    @JvmField val installationId: String,
    @JvmField val tbaInstanceId: String,
    @JvmField val distinctId: String,
    @JvmField val appsflyerId: String,
    @JvmField val appInstanceId: String,
    @JvmField val afAppId: String,
    @JvmField val firebaseAppId: String,
    @JvmField val deviceId: String? = null,
) {
    /** The decoder's form: [seen] has bit i set for each element i that was read. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(
        seen: Int, platform: String?, bundleId: String?, appVersion: String?, ip: String?, zoneOffset: String?,
        manufacturer: String?, brand: String?, deviceModel: String?, osVersion: String?, networkType: String?,
        operator: String?, systemLanguage: String?, channel: String?, androidId: String?, gaid: String?,
        osCountry: String?, uid: String?, screenRes: String?, globalProperties: JsonObject?, installationId: String?,
        tbaInstanceId: String?, distinctId: String?, appsflyerId: String?, appInstanceId: String?, afAppId: String?,
        firebaseAppId: String?, deviceId: String?,
    ) : this(
        required(seen, platform), required(seen, bundleId), required(seen, appVersion), ip, required(seen, zoneOffset),
        required(seen, manufacturer), required(seen, brand), required(seen, deviceModel), required(seen, osVersion),
        required(seen, networkType), required(seen, operator), required(seen, systemLanguage), required(seen, channel),
        required(seen, androidId), gaid, osCountry, required(seen, uid), screenRes, required(seen, globalProperties),
        required(seen, installationId), required(seen, tbaInstanceId), required(seen, distinctId),
        required(seen, appsflyerId), required(seen, appInstanceId), required(seen, afAppId),
        required(seen, firebaseAppId), deviceId,
    )

    companion object {
        /** Every element but the five optional ones (3, 14, 15, 17, 26). */
        private const val REQUIRED = ((1 shl 27) - 1) and
            ((1 shl 3) or (1 shl 14) or (1 shl 15) or (1 shl 17) or (1 shl 26)).inv()

        fun serializer(): EventAndLogCommonSerializer = EventAndLogCommonSerializer.INSTANCE

        @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
        private fun <T> required(seen: Int, value: T?): T {
            if (seen and REQUIRED != REQUIRED) {
                val descriptor = EventAndLogCommonSerializer.INSTANCE.descriptor
                val missing = (0 until 27).filter { REQUIRED and (1 shl it) != 0 && seen and (1 shl it) == 0 }
                    .map { descriptor.getElementName(it) }
                throw MissingFieldException(missing, descriptor.serialName)
            }
            return value!!
        }
    }
}

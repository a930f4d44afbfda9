package unnamed

/**
 * The install event's helper (InstallEventReporter): the properties of a new install event.
 * Which properties the first commit sent survives nowhere; these are the install referrer's
 * details as InstallReferrerReader reads them, and how the read ended.
 */
object AppUtils {
    @JvmStatic
    suspend fun collectInstallMetadata(config: SensitiveKeys, reader: InstallReferrerReader): Map<String, Any?> =
        when (val result = reader.readReferrer()) {
            is InstallReferrerReadResult.Success -> mapOf(
                "referrer_status" to "success",
                "install_referrer" to result.info.referrerUrl,
                "referrer_click_ts" to result.info.referrerClickTimestampSeconds,
                "install_begin_ts" to result.info.installBeginTimestampSeconds,
                "referrer_click_server_ts" to result.info.referrerClickTimestampServerSeconds,
                "install_begin_server_ts" to result.info.installBeginTimestampServerSeconds,
            )
            InstallReferrerReadResult.Unavailable -> mapOf("referrer_status" to "unavailable")
            InstallReferrerReadResult.Failed -> mapOf("referrer_status" to "failed")
        }
}

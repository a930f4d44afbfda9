/*
 * Holds the network settings for one environment: app id, default encryption mode, clock-skew
 * allowance, and connect, read, write and upload timeouts, all in milliseconds. Only environment
 * varies between instances; every other value comes from a constant initializer.
 */
package unnamed

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class LitoNetworkConfig(
    val environment: Environment,
) {
    val defaultSecurityMode: EncryptionMode = EncryptionMode.PlainBase64

    val appId: String = "lito"

    /**
     * 60 seconds converted to 60000 ms.
     */
    val authTimeSkewMillis: Long = 60.seconds.inWholeMilliseconds

    val connectTimeoutMs: Long = 15.seconds.inWholeMilliseconds

    val readTimeoutMs: Long = 30.seconds.inWholeMilliseconds

    val writeTimeoutMs: Long = 30.seconds.inWholeMilliseconds

    /**
     * Uploads get longer limits: 180000 ms for read and write, and 300000 ms for the whole call.
     */
    val uploadReadTimeoutMs: Long = 3.minutes.inWholeMilliseconds

    val uploadWriteTimeoutMs: Long = 3.minutes.inWholeMilliseconds

    val uploadCallTimeoutMs: Long = 5.minutes.inWholeMilliseconds

    val retryOnConnectionFailure: Boolean = true

    /**
     * Compares only environment, security mode and app id; because the other fields are constants,
     * two configs with equal environments are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LitoNetworkConfig) return false
        return environment == other.environment &&
            defaultSecurityMode == other.defaultSecurityMode &&
            appId == other.appId
    }

    /**
     * Hashes every field, which stays consistent with equals because the extra fields hold the
     * same constants in every instance.
     */
    override fun hashCode(): Int {
        var result = environment.hashCode()
        result = 31 * result + defaultSecurityMode.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + authTimeSkewMillis.hashCode()
        result = 31 * result + connectTimeoutMs.hashCode()
        result = 31 * result + readTimeoutMs.hashCode()
        result = 31 * result + writeTimeoutMs.hashCode()
        result = 31 * result + uploadReadTimeoutMs.hashCode()
        result = 31 * result + uploadWriteTimeoutMs.hashCode()
        result = 31 * result + uploadCallTimeoutMs.hashCode()
        result = 31 * result + retryOnConnectionFailure.hashCode()
        return result
    }

    override fun toString(): String =
        "LitoNetworkConfig(" +
            "environment=$environment, defaultSecurityMode=$defaultSecurityMode, " +
            "appId=$appId, authTimeSkewMillis=$authTimeSkewMillis, " +
            "connectTimeoutMs=$connectTimeoutMs, readTimeoutMs=$readTimeoutMs, " +
            "writeTimeoutMs=$writeTimeoutMs, uploadReadTimeoutMs=$uploadReadTimeoutMs, " +
            "uploadWriteTimeoutMs=$uploadWriteTimeoutMs, uploadCallTimeoutMs=$uploadCallTimeoutMs, " +
            "retryOnConnectionFailure=$retryOnConnectionFailure" +
            ")"
}

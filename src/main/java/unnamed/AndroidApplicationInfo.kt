package unnamed

import android.os.Build

/**
 * Details of the Application Package sending the Crash Data
 *
 * @param packageName App Package Name
 * @param versionName App Version Name
 * @param appBuildVersion Application Version Code
 * @param currentProcessDetails Metadata info about the current process
 * @param appProcessDetails All process that are currently running within
 */
data class AndroidApplicationInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val currentProcessDetails: ProcessDetails,
    val appProcessDetails: ArrayList<ProcessDetails>,
) {
    /**
     * Read from the device on each access and not a constructor property, so the generated equals,
     * copy and componentN ignore it, while hashCode and toString here include it.
     */
    val deviceManufacturer: String
        get() = Build.MANUFACTURER

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + appBuildVersion.hashCode()
        result = 31 * result + deviceManufacturer.hashCode()
        result = 31 * result + currentProcessDetails.hashCode()
        result = 31 * result + appProcessDetails.hashCode()
        return result
    }

    override fun toString(): String =
        "AndroidApplicationInfo(packageName=$packageName, versionName=$versionName, " +
            "appBuildVersion=$appBuildVersion, deviceManufacturer=$deviceManufacturer, " +
            "currentProcessDetails=$currentProcessDetails, appProcessDetails=$appProcessDetails)"
}

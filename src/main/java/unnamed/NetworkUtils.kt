package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import java.net.Inet4Address
import java.net.NetworkInterface

/** What the device's network is: its address, kind and carrier. */
object NetworkUtils {
    enum class NetworkType { NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO }

    private val context: Context?
        get() {
            Combine.ensureInitialized()
            return ViewModelHelpers.application
        }

    /** The first IPv4 address of an interface that is up and not loopback, null when none. */
    @JvmStatic
    fun getIpAddress(): String? {
        val interfaces = NetworkInterface.getNetworkInterfaces() ?: return null
        for (ni in interfaces) {
            if (!ni.isUp || ni.isLoopback) continue
            for (address in ni.inetAddresses) {
                if (address is Inet4Address && !address.isLoopbackAddress) return address.hostAddress
            }
        }
        return null
    }

    @JvmStatic
    @Suppress("MissingPermission", "DEPRECATION")
    fun getNetworkType(): NetworkType {
        val ctx = context ?: return NetworkType.NETWORK_UNKNOWN
        val cm = ctx.getSystemService(ConnectivityManager::class.java) ?: return NetworkType.NETWORK_UNKNOWN
        val caps = cm.getNetworkCapabilities(cm.activeNetwork ?: return NetworkType.NETWORK_NO)
            ?: return NetworkType.NETWORK_NO
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.NETWORK_ETHERNET
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                when (runCatching { ctx.getSystemService(TelephonyManager::class.java)?.dataNetworkType }.getOrNull()) {
                    TelephonyManager.NETWORK_TYPE_NR -> NetworkType.NETWORK_5G
                    TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.NETWORK_4G
                    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B -> NetworkType.NETWORK_3G
                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT -> NetworkType.NETWORK_2G
                    else -> NetworkType.NETWORK_UNKNOWN
                }
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }

    /** The name of the network operator, null when there is no telephony. */
    @JvmStatic
    fun getCarrier(): String? =
        context?.getSystemService(TelephonyManager::class.java)?.networkOperatorName
}

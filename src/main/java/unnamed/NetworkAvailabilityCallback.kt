/*
 * Reports through resultSink whether the tracked network is validated. It sends false when the
 * tracked network is replaced or lost. When the tracked network's capabilities change, it sends
 * whether that network has the VALIDATED capability.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope

class NetworkAvailabilityCallback(private var currentNetwork: Network?, private val resultSink: ProducerScope<Boolean>) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        if (currentNetwork == network) {
            val hasCapability = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            resultSink.trySend(hasCapability)
        }
    }

    override fun onAvailable(network: Network) {
        // A new network is reported as false until its capabilities arrive; trySend returns at
        // once instead of suspending when the value cannot be sent.
        if (currentNetwork != network) {
            resultSink.trySend(false)
        }
        currentNetwork = network
    }

    override fun onLost(network: Network) {
        if (currentNetwork == network) {
            currentNetwork = null
            resultSink.trySend(false)
        }
    }
}

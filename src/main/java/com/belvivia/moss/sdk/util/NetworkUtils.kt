/*
 * Watches connectivity through a single ConnectivityManager callback registered for
 * internet-capable networks and forwards availability changes to registered listeners. In this
 * Kotlin object the properties initialize in declaration order on first access, so networkCallback
 * already exists when init registers it. checkNetworkConnected answers on demand from the active
 * network, and onLost uses it to decide whether to report a disconnect.
 */
package com.belvivia.moss.sdk.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.belvivia.moss.sdk.MossSdk
import java.util.concurrent.ConcurrentLinkedDeque

object NetworkUtils {
    private val connectivityManager by lazy {
        MossSdk.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Looks the service up from the context on each call instead of returning the lazily cached
     * connectivityManager.
     */
    fun getSharedConnectivityManager(): ConnectivityManager =
        MossSdk.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * A concurrent deque lets callbacks iterate while other threads add or remove listeners; a
     * listener added twice is notified twice.
     */
    private val listeners = ConcurrentLinkedDeque<OnNetworkStatusChangedListener>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            L.i("Network available")
            // This fires once per network that becomes available, so with Wi-Fi and cellular both
            // up, listeners may receive onConnected more than once.
            listeners.forEach { it.onConnected() }
        }

        // Fires for each lost network matching the request; onDisconnected is skipped while
        // another internet network is still up.
        override fun onLost(network: Network) {
            super.onLost(network)
            L.i("Network lost")
            if (connectivityManager.activeNetwork != network && checkNetworkConnected()) return
            listeners.forEach { it.onDisconnected() }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            L.v(
                "Internet: ${networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)}, " +
                        "Wifi: ${networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)}, " +
                        "Cellular: ${networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)}",
            )
        }
    }

    init {
        try {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        } catch (e: Exception) {
            // If registration throws, the object still initializes, but listeners receive no
            // events.
            L.e(e)
        }
    }

    fun checkNetworkConnected(): Boolean {
        val activeNetwork: Network = connectivityManager.activeNetwork ?: return false // Android M(23)+
        val nc: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(activeNetwork)
        return nc?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    fun registerNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener) {
        listeners.add(listener)
    }

    fun unregisterNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener) {
        listeners.remove(listener)
    }

    interface OnNetworkStatusChangedListener {
        fun onConnected()
        fun onDisconnected()
    }
}

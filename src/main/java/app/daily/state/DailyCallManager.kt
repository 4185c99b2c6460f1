/*
 * Keeps one lazily built call client and a set of call client listeners. getCallClient reapplies
 * the ICE server from the remote call config, and the current user's pubkey as user name, on every
 * call before returning that same client. notifyListeners delivers a callback, such as the action
 * classes in this package, to every registered listener.
 */
package app.daily.state

import co.torvavel.CallClient
import co.torvavel.CallClientListener
import co.torvavel.model.ice_config.IceConfig
import co.torvavel.model.ice_config.IceConfigPlacement
import co.torvavel.model.ice_config.IceServers

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.RemoteConfigUtils

internal class DailyCallManager {
    @get:JvmName("lazyCallClient")
    private val callClient by lazy {
        // Built on first access only, so MossSdk.app must be set by then.
        CallClient(MossSdk.app)
    }

    /**
     * Registered call client listeners.
     */
    private val listeners = mutableSetOf<CallClientListener>()

    private val notifier = EventForwarder(this)

    fun getCallClient(): CallClient {
        val callConfig = RemoteConfigUtils.callConfig
        val iceConfigUrl = callConfig.iceConfigUrl

        // With an empty URL the client's ICE settings are left as they are; otherwise this one
        // server replaces them.
        if (iceConfigUrl.isNotEmpty()) {
            callClient.setIceConfig(
                IceConfig(
                    IceConfigPlacement.Replace, arrayListOf(
                        IceServers(
                            callConfig.iceConfigUsername,
                            callConfig.iceConfigCredential,
                            iceConfigUrl
                        )
                    )
                ),
                RequestResultLogger(0)
            )
        } else {
            L.i("setIceConfig does not need to be set")
        }

        val user = UserManager.getCurrentUser()
        if (user != null) {
            val pubkey = user.pubkey
            if (pubkey != null)
                callClient.setUserName(pubkey)
        }

        return callClient
    }

    /**
     * Iterate over a set of listeners and set callback
     */
    fun notifyListeners(callback: (CallClientListener) -> Unit) {
        // Copies the set under its lock and calls listeners outside it; a listener that throws is
        // logged and the rest still run.
        synchronized(listeners) {
            listeners.toList()
        }.forEach {
            try {
                callback(it)
            } catch (e: Exception) {
                L.e(e, "DailyCallManager Error notifying listener: ${e.message}")
            }
        }
    }

    companion object {
        val instance: DailyCallManager by lazy { DailyCallManager() }
    }
}

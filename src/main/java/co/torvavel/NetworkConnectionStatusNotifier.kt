/*
 * Wraps one network connection status update so it can be applied to a listener as a single
 * function call.
 */
package co.torvavel

import co.torvavel.model.NetworkConnectionStatusUpdate

internal class NetworkConnectionStatusNotifier(
    private val status: NetworkConnectionStatusUpdate
): Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) { listener.onNetworkConnectionStatusUpdated(status) }
}

/*
 * Delivers the captured network statistics to the listener it is applied to.
 */
package co.torvavel

import co.torvavel.model.NetworkStats

internal class NetworkStatsNotifier(
    private val stats: NetworkStats
): Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) { listener.onNetworkStatsUpdated(stats) }
}

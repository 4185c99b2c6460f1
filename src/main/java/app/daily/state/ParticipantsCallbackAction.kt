/*
 * Forwards one map to a listener callback chosen by kind: 0 for remote audio levels, 1 for
 * subscription profiles, anything else for subscriptions. The map is cast unchecked to the types
 * each callback takes.
 */
package app.daily.state

import co.torvavel.CallClientListener

class ParticipantsCallbackAction(
    private val kind: Int,
    private val data: Map<*, *>,
) : (CallClientListener) -> Unit {

    override fun invoke(client: CallClientListener) {
        when (kind) {
            0 -> client.onRemoteParticipantsAudioLevel(data.typed())
            1 -> client.onSubscriptionProfilesUpdated(data.typed())
            else -> client.onSubscriptionsUpdated(data.typed())
        }
    }

    // The map's key and value types depend on the callback kind
    @Suppress("UNCHECKED_CAST")
    private fun <K, V> Map<*, *>.typed(): Map<K, V> = this as Map<K, V>
}

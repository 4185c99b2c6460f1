/*
 * Serializable update pairing a connection type with an event; both fields required.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkConnectionStatusUpdate(
    val connection: NetworkConnectionType,
    val event: NetworkConnectionEventType,
)

package co.torvavel.model

import kotlinx.serialization.Serializable

/** The kind of network connection a status update is about. */
@Serializable
enum class NetworkConnectionType {
    signaling,
    peerToPeer,
    sfu,
}

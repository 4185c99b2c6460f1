package co.torvavel.model

import kotlinx.serialization.Serializable

/** What happened to a network connection. */
@Serializable
enum class NetworkConnectionEventType {
    connected,
    interrupted,
}

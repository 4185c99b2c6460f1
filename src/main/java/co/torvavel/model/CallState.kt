package co.torvavel.model

import kotlinx.serialization.Serializable

/** The state of the call as reported by the call client. */
@Serializable
enum class CallState {
    initialized,
    joining,
    joined,
    leaving,
    left,
}

package co.torvavel.model

import kotlinx.serialization.Serializable

/** The state of a participant's media track. */
@Serializable
enum class MediaState {
    blocked,
    off,
    receivable,
    loading,
    playable,
    interrupted,
}

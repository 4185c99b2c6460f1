/*
 * Holds a participant's serializable audio and subscription state; `track` is the only
 * reassignable field, and it defaults to null.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class ParticipantAudioInfo(
    val state: MediaState,
    val subscribed: TrackSubscriptionState,
    var track: MediaStreamTrack? = null,
    val offReasons: Set<MediaOffReason>? = null,
)

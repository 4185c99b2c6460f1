package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Only track is var, so it can be reassigned after construction; offReasons defaults to null.
 */
@Serializable
data class ParticipantVideoInfo(
    val state: MediaState,

    val subscribed: TrackSubscriptionState,

    /**
     * The video track, when one is available. Otherwise null.
     */
    var track: MediaStreamTrack? = null,

    /**
     * When available, describes why the participant's video is off.
     */
    val offReasons: Set<MediaOffReason>? = null
)

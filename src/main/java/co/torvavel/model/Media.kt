/*
 * Serializable record of a participant's media, with fixed slots for camera, microphone, screen
 * audio and screen video, and two maps holding any number of custom audio or video tracks by name.
 */
package co.torvavel.model

import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.util.CustomTrackNameSerializer
import kotlinx.serialization.Serializable

/**
 * Keys of both custom maps are encoded with CustomTrackNameSerializer, so CustomTrackName needs no
 * serializer of its own.
 */
@Serializable
data class Media(
    val camera: ParticipantVideoInfo,
    val microphone: ParticipantAudioInfo,
    val screenAudio: ParticipantAudioInfo,
    val screenVideo: ParticipantVideoInfo,
    val customAudio: Map<
        @Serializable(with = CustomTrackNameSerializer::class) CustomTrackName,
        ParticipantAudioInfo
    >,
    val customVideo: Map<
        @Serializable(with = CustomTrackNameSerializer::class) CustomTrackName,
        ParticipantVideoInfo
    >
)

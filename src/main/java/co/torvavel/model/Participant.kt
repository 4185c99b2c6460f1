package co.torvavel.model

import co.torvavel.util.PeerIdSerializer
import kotlinx.serialization.Serializable

/**
 * Describes a participant of the call.
 * @property id A [ParticipantId] representing a participant.
 * @property info An [Info] object with information about the participant.
 * @property media A [Media] object with information about the participant's media.
 */
@Serializable
data class Participant(
    @Serializable(with = PeerIdSerializer::class)
    val id: ParticipantId,
    val info: Info,
    val media: Media? = null,
)

/**
 * Grants every media kind; custom tracks are covered by one "*" entry instead of naming each
 * track.
 */
fun CanReceiveMediaPermissionFull.Companion.all(): CanReceiveMediaPermissionFull =
    CanReceiveMediaPermissionFull(
        camera = true,
        screenVideo = true,
        microphone = true,
        screenAudio = true,
        customVideo = mapOf("*" to true),
        customAudio = mapOf("*" to true),
    )

/**
 * Same shape as all() with every flag false, so none() also carries the "*" entries.
 */
fun CanReceiveMediaPermissionFull.Companion.none(): CanReceiveMediaPermissionFull =
    CanReceiveMediaPermissionFull(
        camera = false,
        screenVideo = false,
        microphone = false,
        screenAudio = false,
        customVideo = mapOf("*" to false),
        customAudio = mapOf("*" to false),
    )

fun CanReceiveMediaPermissionPartial.Companion.all(): CanReceiveMediaPermissionPartial =
    CanReceiveMediaPermissionPartial(
        camera = true,
        screenVideo = true,
        microphone = true,
        screenAudio = true,
        customVideo = mapOf("*" to true),
        customAudio = mapOf("*" to true),
    )

fun CanReceiveMediaPermissionPartial.Companion.none(): CanReceiveMediaPermissionPartial =
    CanReceiveMediaPermissionPartial(
        camera = false,
        screenVideo = false,
        microphone = false,
        screenAudio = false,
        customVideo = mapOf("*" to false),
        customAudio = mapOf("*" to false),
    )

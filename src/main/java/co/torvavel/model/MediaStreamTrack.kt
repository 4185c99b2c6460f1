package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Serialized track reference; only the id field is carried, so other track properties are not
 * round-tripped.
 */
@Serializable
data class MediaStreamTrack(
    // id of track
    val id: String,
)

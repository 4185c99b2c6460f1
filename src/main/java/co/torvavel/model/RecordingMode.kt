package co.torvavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a call is recorded. */
@Serializable
enum class RecordingMode {
    cloud,
    @SerialName("raw-tracks")
    rawTracks,
    local,
    outputByteStream,
}

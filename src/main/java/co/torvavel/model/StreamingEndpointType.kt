package co.torvavel.model

import kotlinx.serialization.Serializable

/** The kind of a streaming endpoint. */
@Serializable
enum class StreamingEndpointType {
    rtmp,
    hls,
}

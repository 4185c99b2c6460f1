package co.torvavel.settings

import kotlinx.serialization.Serializable

/** A video codec. */
@Serializable
enum class CodecName {
    VP8,
    H264,
}

package co.torvavel.settings

import kotlinx.serialization.Serializable

/** An update of the preferred video codec. */
@Serializable
enum class CodecNameUpdate : Update<CodecNameUpdate> {
    VP8,
    H264,
}

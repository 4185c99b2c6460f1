package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * Represents the outbound video settings that describe what quality the outbound compressed stream
 * should be in.
 */
@Serializable
data class VideoSendSettings internal constructor(
        val maxQuality: VideoSendSettingsMaxQuality,
        val encodings: Map<VideoSendSettingsMaxQuality, VideoEncodingSettings>,
        val preferredCodec: CodecName,
        val allowAdaptiveLayers: Boolean = false
)

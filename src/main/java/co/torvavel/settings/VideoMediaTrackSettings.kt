package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * Video constraints that define how the local video source can behave.
 *
 * @property deviceId The device identifier to retrieve media from.
 * @property width The video width to be retrieved.
 * @property height The video height to be retrieved.
 * @property frameRate The video frame rate to be retrieved.
 * @property facingMode Whether to only use the front or back cameras.
 * @property torch Whether to enable camera torch.
 * @property zoom The camera zoom level.
 * @property processor The video processor to apply, if any.
 */
@Serializable
public data class VideoMediaTrackSettings(
    val deviceId: String? = null,
    val width: Int,
    val height: Int,
    val frameRate: Int,
    val facingMode: FacingMode,
    val torch: Boolean,
    val zoom: Double,
    val processor: VideoProcessor? = VideoProcessor.None,
)

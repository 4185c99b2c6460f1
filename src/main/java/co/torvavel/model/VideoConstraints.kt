package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Video track capture parameter constraints.
 *
 * Unset (null) individual constraint parameters are left out of the request.
 */
@Serializable
data class VideoConstraints(
    /** Device ID of the capture source. */
    val deviceId: DeviceIdConstraint? = null,

    /** Camera facing mode. */
    val facingMode: FacingModeConstraint? = null,

    /** Desired frame rate. */
    val frameRate: NumericConstraint<Float>? = null,

    /** Desired height in pixels. */
    val height: NumericConstraint<Int>? = null,

    /** Desired width in pixels. */
    val width: NumericConstraint<Int>? = null,

    /** Desired aspect ratio (width in pixels / height in pixels). */
    val aspectRatio: NumericConstraint<Float>? = null,

    /** Turn on the continuous capture torch. */
    val torch: BooleanConstraint? = null,

    /** Set the zoom factor. */
    val zoomRatio: NumericConstraint<Float>? = null,

    /** Video processor to be loaded for the track. */
    val dailyVideoProcessor: DailyVideoProcessorConstraint? = null,

    /** Custom data passed to the video processor given in [dailyVideoProcessor]. */
    val dailyVideoProcessorData: String? = null,

    )

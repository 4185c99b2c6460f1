package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * An update to be applied to the Daily's video track settings.
 * @property deviceId An update to be applied to the video device.
 * @property width An update to be applied to the desired width.
 * @property height An update to be applied to the desired height.
 * @property frameRate An update to be applied to the desired frame rate.
 * @property facingMode An update to be applied to the direction that the camera points relative to the device.
 * @property torch An update to be applied to the torch.
 * @property zoom An update to be applied to the zoom level.
 * @property processor An update to be applied to the video processor.
 */
@Serializable
public data class VideoMediaTrackSettingsUpdate(
    val deviceId: Update<Device>? = null,
    val width: Update<Width>? = null,
    val height: Update<Height>? = null,
    val frameRate: Update<FrameRate>? = null,
    val facingMode: Update<FacingModeUpdate>? = null,
    val torch: Update<Torch>? = null,
    val zoom: Update<ZoomRatio>? = null,
    val processor: Update<VideoProcessor>? = null,
) : Update<VideoMediaTrackSettingsUpdate> {
    /**
     * A builder for [VideoMediaTrackSettingsUpdate].
     * @property deviceId An update to be applied to the video device.
     * @property width An update to be applied to the desired width.
     * @property height An update to be applied to the desired height.
     * @property frameRate An update to be applied to the desired frame rate.
     * @property facingMode An update to be applied to the direction that the camera points relative to the device.
     * @property torch An update to be applied to the torch.
     * @property zoom An update to be applied to the zoom level.
     * @property processor An update to be applied to the video processor.
     */
    @DailyExperimental
    class Builder {
        /**
         * Every field starts null, and a field never set stays null in the built update. build
         * reads the fields at the moment it is called, so calling it again after more setters
         * gives a new update with the later values.
         */
        var deviceId: Update<Device>? = null
        var width: Update<Width>? = null
        var height: Update<Height>? = null
        var frameRate: Update<FrameRate>? = null
        var facingMode: Update<FacingModeUpdate>? = null
        /**
         * Unlike the fields above, torch, zoom and processor hold plain values rather than Update
         * wrappers. build passes them straight into Update-typed parameters, which compiles only
         * because Torch, ZoomRatio and VideoProcessor are themselves Update types. Through this
         * builder they can only be set to a concrete value.
         */
        var torch: Torch? = null
        var zoom: ZoomRatio? = null
        var processor: VideoProcessor? = null

        /**
         * Creates an [VideoMediaTrackSettingsUpdate] object based on the parameters set in the builder.
         *
         * @return An [VideoMediaTrackSettingsUpdate] object based on the builder's parameter.
         */
        fun build(): VideoMediaTrackSettingsUpdate =
            VideoMediaTrackSettingsUpdate(
                deviceId = deviceId,
                width = width,
                height = height,
                frameRate = frameRate,
                facingMode = facingMode,
                torch = torch,
                zoom = zoom,
                processor = processor,
            )

        /**
         * Sets the [deviceId] property of the builder.
         *
         * @return The builder.
         */
        fun withDeviceId(value: Update<Device>): Builder =
            apply {
                // Setters assign rather than merge, so calling one twice keeps only the last
                // value. apply returns this same builder, which lets calls be chained before
                // build.
                deviceId = value
            }

        /**
         * Sets the [width] property of the builder.
         *
         * @return The builder.
         */
        fun withWidth(value: Update<Width>): Builder =
            apply {
                width = value
            }

        /**
         * Sets the [height] property of the builder.
         *
         * @return The builder.
         */
        fun withHeight(value: Update<Height>): Builder =
            apply {
                height = value
            }

        /**
         * Sets the [frameRate] property of the builder.
         *
         * @return The builder.
         */
        fun withFrameRate(value: Update<FrameRate>): Builder = apply { frameRate = value }

        /**
         * Sets the [facingMode] property of the builder.
         *
         * @return The builder.
         */
        @DailyExperimental
        fun withFacingMode(value: Update<FacingModeUpdate>): Builder =
            apply {
                facingMode = value
            }

        /**
         * Sets the [torch] property of the builder.
         *
         * @return The builder.
         */
        fun withTorch(value: Boolean): Builder = apply { torch = Torch(value) }

        /**
         * Sets the [zoom] property of the builder.
         *
         * @return The builder.
         */
        fun withZoom(value: Double): Builder = apply { zoom = ZoomRatio(value) }

        /**
         * Sets the [processor] property of the builder.
         *
         * @return The builder.
         */
        @DailyExperimental
        fun withProcessor(value: VideoProcessor): Builder =
            apply {
                processor = value
            }
    }
}

package co.torvavel.model.streaming

import kotlinx.serialization.Serializable

/**
 * Video settings for streaming.
 *
 * @param width Width of the video.
 * @param height Height of the video.
 * @param fps Frames per second.
 * @param backgroundColor Background color for the video.
 * @param bitrate Bitrate of the video.
 */
@Serializable
public data class StreamingVideoSettings
internal constructor(
    val width: Int? = null,
    val height: Int? = null,
    val fps: Int? = null,
    val backgroundColor: String? = null,
    val bitrate: Int? = null
) {
    // The setters are private, so values change only through the with* methods. Each returns this
    // same builder for chaining, and a repeated call replaces the earlier value.
    public class Builder {
        public var width: Int? = null
            private set
        public var height: Int? = null
            private set
        public var fps: Int? = null
            private set
        public var backgroundColor: String? = null
            private set
        public var bitrate: Int? = null
            private set

        public fun withWidth(width: Int): Builder = apply { this.width = width }
        public fun withHeight(height: Int): Builder = apply { this.height = height }
        public fun withFps(fps: Int): Builder = apply { this.fps = fps }
        public fun withBackgroundColor(backgroundColor: String): Builder = apply { this.backgroundColor = backgroundColor }
        public fun withBitrate(bitrate: Int): Builder = apply { this.bitrate = bitrate }

        /**
         * Fields never set stay null. No range check is applied, so zero or negative width,
         * height, fps or bitrate pass through unchanged.
         */
        public fun build(): StreamingVideoSettings {
            return StreamingVideoSettings(
                width = width,
                height = height,
                fps = fps,
                backgroundColor = backgroundColor,
                bitrate = bitrate
            )
        }
    }
}

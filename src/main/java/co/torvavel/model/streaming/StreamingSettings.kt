package co.torvavel.model.streaming

import kotlinx.serialization.Serializable

/**
 * Initial streaming settings for the call.
 *
 * @param video Video settings for the stream.
 * @param audio Audio settings for the stream.
 * @param layout Streaming layout settings.
 */
@Serializable
public data class StreamingSettings
/**
 * The constructor is internal, so code outside this module builds instances only through Builder.
 * Any field left unset stays null.
 */
internal constructor(
    val video: StreamingVideoSettings? = null,
    val audio: StreamingAudioSettings? = null,
    val maxDuration: Int? = null,
    val layout: StreamingLayout? = null
) {
    public class Builder {
        public var video: StreamingVideoSettings? = null
            private set
        public var audio: StreamingAudioSettings? = null
            private set
        public var layout: StreamingLayout? = null
            private set

        public fun withVideo(video: StreamingVideoSettings): Builder = apply { this.video = video }
        public fun withAudio(audio: StreamingAudioSettings): Builder = apply { this.audio = audio }
        public fun withLayout(layout: StreamingLayout): Builder = apply { this.layout = layout }

        /**
         * Copies the builder's current values into a new instance, so later with* calls do not
         * change settings that were already built.
         */
        public fun build(): StreamingSettings {
            return StreamingSettings(video = video, audio = audio, layout = layout)
        }
    }
}

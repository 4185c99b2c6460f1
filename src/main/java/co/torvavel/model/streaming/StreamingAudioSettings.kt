package co.torvavel.model.streaming

import kotlinx.serialization.Serializable

/** Audio settings for a stream. */
@Serializable
public data class StreamingAudioSettings(
    val bitrate: Int? = null,
) {

    /** Builder for [StreamingAudioSettings]. */
    public class Builder {

        /**
         * Left null unless withBitrate is called, so build() then yields settings with no bitrate.
         */
        private var bitrate: Int? = null

        /** Sets the bitrate. */
        public fun withBitrate(value: Int): Builder = apply { this.bitrate = value }

        /** Creates a [StreamingAudioSettings] from the currently set properties. */
        public fun build(): StreamingAudioSettings = StreamingAudioSettings(bitrate)

    }

}

/*
 * Holds a serializable, partial set of video send settings where each field is an optional nested
 * Update that defaults to null. The Builder collects fields through chained setters that each
 * return the same builder, and build copies them into a new instance, leaving unset fields null.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
public data class VideoSendSettingsUpdate(
    public val maxQuality: Update<VideoMaxQualityUpdate>? = null,
    public val encodings: Update<VideoEncodingsSettingsUpdate>? = null,
    public val preferredCodec: Update<CodecNameUpdate>? = null,
    public val allowAdaptiveLayers: Update<StateBoolean>? = null,
) : Update<VideoSendSettingsUpdate> {
    /**
     * Setters can be called in any order, and a later call overwrites an earlier value; the
     * builder stays reusable after build.
     */
    public class Builder {
        private var maxQuality: Update<VideoMaxQualityUpdate>? = null
        private var encodings: Update<VideoEncodingsSettingsUpdate>? = null
        private var preferredCodec: Update<CodecNameUpdate>? = null
        private var allowAdaptiveLayers: Update<StateBoolean>? = null

        public fun withMaxQuality(value: Update<VideoMaxQualityUpdate>): Builder {
            maxQuality = value
            return this
        }

        public fun withEncodings(value: Update<VideoEncodingsSettingsUpdate>): Builder {
            encodings = value
            return this
        }

        public fun withPreferredCodec(value: Update<CodecNameUpdate>): Builder {
            preferredCodec = value
            return this
        }

        public fun withAllowAdaptiveLayers(value: Update<StateBoolean>): Builder {
            allowAdaptiveLayers = value
            return this
        }

        /**
         * Setters accept only non-null values, so a field, once set, cannot be reset to null here.
         */
        public fun build(): VideoSendSettingsUpdate = VideoSendSettingsUpdate(
            maxQuality = maxQuality,
            encodings = encodings,
            preferredCodec = preferredCodec,
            allowAdaptiveLayers = allowAdaptiveLayers,
        )
    }
}

package co.torvavel.settings

import co.torvavel.util.CustomJsonSerialize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@Serializable
@JsonClassDiscriminator("processor")
sealed class VideoProcessor: Update<VideoProcessor>, CustomJsonSerialize {

    companion object {
        /**
         * These names serve both as the serial names and as the "processor" value written by
         * toJson, so each must stay identical in both places.
         */
        const val NAME_BACKGROUND_BLUR = "background-blur"
        const val NAME_BACKGROUND_IMAGE = "background-image"
        const val NAME_NONE = "none"
    }

    /**
     * Replaces the background with a blurred version of the original
     * @param strength the blur strength.
     */
    @Serializable
    @SerialName(NAME_BACKGROUND_BLUR)
    data class BackgroundBlur(
        val strength: Double,
    ): VideoProcessor() {
        override val isEnabled: Boolean = true
    }

    /**
     * Replaces the background with an image
     * @param path the path to the image file.
     */
    @Serializable
    @SerialName(NAME_BACKGROUND_IMAGE)
    data class BackgroundImage(
        val path: String,
    ): VideoProcessor() {
        override val isEnabled: Boolean = true
    }

    /**
     * Disables any current video processing
     */
    @Serializable
    @SerialName(NAME_NONE)
    object None : VideoProcessor() {
        /**
         * None is the only processor that reports itself disabled.
         */
        override val isEnabled: Boolean
            get() = false
        override fun toString(): String = "VideoProcessor.None"
    }

    override fun toJson(): JsonObject {
        // Exhaustive over the sealed subclasses, so adding a processor fails to compile until it
        // is given a name here.
        val processorName = when (this) {
            is BackgroundBlur -> NAME_BACKGROUND_BLUR
            is BackgroundImage -> NAME_BACKGROUND_IMAGE
            None -> NAME_NONE
        }

        // For example, BackgroundBlur(0.5) yields {"processor":"background-blur","strength":0.5},
        // and None yields only the "processor" key.
        return mutableMapOf(
            "processor" to JsonPrimitive(processorName),
        ).apply {
            if (this@VideoProcessor is BackgroundImage) {
                put("path", JsonPrimitive(path))
            }
            if (this@VideoProcessor is BackgroundBlur) {
                put("strength", JsonPrimitive(strength))
            }
        }.let { JsonObject(it) }
    }

    /**
     * Whether the specified video processor is enabled.
     */
    internal abstract val isEnabled: Boolean
}

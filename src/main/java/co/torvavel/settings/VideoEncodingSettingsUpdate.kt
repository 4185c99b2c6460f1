/*
 * Serializable partial change to video encoding settings, itself an Update so it can nest; fields
 * default to null. Builder collects values via chained setters, and build copies them.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class VideoEncodingSettingsUpdate(
  val maxBitrate: Update<BitRate>? = null,
  val maxFramerate: Update<FrameRate>? = null,
  val scaleResolutionDownBy: Update<Scale>? = null
) : Update<VideoEncodingSettingsUpdate> {
  class Builder {
    var maxBitrate: Update<BitRate>? = null
    var maxFramerate: Update<FrameRate>? = null
    var scaleResolutionDownBy: Update<Scale>? = null

    fun build() =
      VideoEncodingSettingsUpdate(
        maxBitrate = maxBitrate,
        maxFramerate = maxFramerate,
        scaleResolutionDownBy = scaleResolutionDownBy
      )

    /**
     * apply returns the builder, so Builder().withMaxBitrate(b).build() sets one field and leaves
     * two null.
     */
    fun withMaxBitrate(value: Update<BitRate>) =
      apply { this.maxBitrate = value }

    fun withMaxFramerate(value: Update<FrameRate>) =
      apply { this.maxFramerate = value }

    fun withScaleResolutionDownBy(value: Update<Scale>) =
      apply { this.scaleResolutionDownBy = value }
  }
}

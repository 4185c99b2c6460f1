/*
 * Serializable snapshot of encoder bitrate, framerate and resolution downscale values.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class VideoEncodingSettings(
  val maxBitrate: Int,
  val maxFramerate: Float,
  val scaleResolutionDownBy: Float
)

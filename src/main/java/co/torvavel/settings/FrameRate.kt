package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * An update that specifies a frame rate.
 */
@Serializable
data class FrameRate(var frameRate: Int? = null) : Update<FrameRate>

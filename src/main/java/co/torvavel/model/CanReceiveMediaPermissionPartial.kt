/*
 * Optional receive flags for built-in tracks, plus string-keyed flag maps for custom video and
 * audio.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoded input may omit any of them.
 */
@Serializable
data class CanReceiveMediaPermissionPartial(
    val camera: Boolean? = null,
    val microphone: Boolean? = null,
    val screenVideo: Boolean? = null,
    val screenAudio: Boolean? = null,
    val customVideo: Map<String, Boolean>? = null,
    val customAudio: Map<String, Boolean>? = null,
)

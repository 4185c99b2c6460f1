package co.torvavel.model

/**
 * CanReceiveMediaPermissionFull defines whether media of each type may be received,
 * with per-track flags for custom video and custom audio.
 */
@kotlinx.serialization.Serializable
data class CanReceiveMediaPermissionFull(

    val camera: Boolean,

    val microphone: Boolean,

    val screenVideo: Boolean,

    val screenAudio: Boolean,

    val customVideo: Map<String, Boolean>,

    val customAudio: Map<String, Boolean>
)

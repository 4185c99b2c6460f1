package co.torvavel.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Settings for camera transmission from the client to the server.
 *
 * This data class is not meant to be used for configuration updates to the client.
 * Use [CameraPublishingSettingsUpdate.Builder] instead.
 */
@Serializable
public data class CameraPublishingSettings public constructor(
    @SerialName("isPublishing")
    public val isPublishing: Boolean,
    public val sendSettings: VideoSendSettings
)

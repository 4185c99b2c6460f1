package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * The MediaDeviceInfo class contains information that describes a media input device.
 */
@Serializable
data class MediaDeviceInfo(
    /**
     * A unique identifier for the media input device.
     */
    val deviceId: String,
    val groupId: String,
    /**
     * The type of device.
     */
    val kind: String,
    /**
     * The label text describing the device.
     */
    val label: String
)

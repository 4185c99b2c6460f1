package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * Settings for audio-only media tracks.
 *
 * Provides control over the audio capture device used for the microphone.
 */
@Serializable
public data class AudioMediaTrackSettings(
    /** The `deviceId` of the audio input device (e.g., microphone). */
    public val deviceId: String? = null,
)

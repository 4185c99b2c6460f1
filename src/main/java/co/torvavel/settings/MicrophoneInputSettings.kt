/*
 * Holds the full microphone state: an on/off flag plus audio track settings.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
public data class MicrophoneInputSettings(
    val isEnabled: Boolean,
    val settings: AudioMediaTrackSettings
)

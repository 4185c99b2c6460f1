package co.torvavel.settings

import kotlinx.serialization.Serializable

/** Microphone publishing configuration. */
@Serializable
public data class MicrophonePublishingSettings(
    /** Whether microphone is being published. */
    val isPublishing: Boolean,
    /** Audio send settings. */
    val sendSettings: AudioSendSettings,
)

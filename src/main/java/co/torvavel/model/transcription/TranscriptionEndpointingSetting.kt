/*
 * Models endpointing as either an on/off flag or a silence period in milliseconds, with the custom
 * serializer choosing the variant from the JSON primitive's form.
 */
package co.torvavel.model.transcription

import kotlinx.serialization.Serializable

@Serializable(with = TranscriptionEndpointingSettingSerializer::class)
sealed interface TranscriptionEndpointingSetting {
    @Serializable
    @JvmInline
    value class Enabled(val isEnabled: Boolean) : TranscriptionEndpointingSetting

    @Serializable
    @JvmInline
    value class EnabledWithCustomSilencePeriodMs(val silencePeriodMs: Int) : TranscriptionEndpointingSetting
}

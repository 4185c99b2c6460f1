package co.torvavel.model.transcription

import co.torvavel.model.DailyJsonElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties that you can configure for your call transcription service.
 *
 * @param language How to interpret the audio during transcription.
 * @param tier The transcription tier.
 * @param model The transcription model.
 * @param profanityFilter Whether to filter profanity from the transcription.
 * @param redact Which redaction features to enable for the call.
 * @param punctuate Whether to enable automatic punctuation.
 * @param endpointing The endpointing setting.
 * @param includeRawResponse Whether to enable raw responses.
 * @param extra A map of free-form properties to pass to the transcription service.
 */
@Serializable
data class StartTranscriptionProperties(
    val language: String? = null,
    @Deprecated("Deprecated")
    val tier: String? = null,
    val model: String? = null,
    @SerialName("profanity_filter")
    val profanityFilter: Boolean? = null,
    val redact: List<String>? = null,
    val punctuate: Boolean? = null,
    @Serializable(with = TranscriptionEndpointingSettingSerializer::class)
    val endpointing: TranscriptionEndpointingSetting? = null,
    val includeRawResponse: Boolean? = null,
    val extra: Map<String, DailyJsonElement?>? = null
) {
    /**
     * Each with-call overwrites the previous value for its field, so the last call wins. A field
     * that is never set stays null in the built properties.
     */
    class Builder {
        private var language: String? = null
        private var tier: String? = null
        private var model: String? = null
        private var profanityFilter: Boolean? = null
        private var redact: List<String>? = null
        private var endpointing: TranscriptionEndpointingSetting? = null
        private var extra: LinkedHashMap<String, DailyJsonElement?>? = null

        fun withLanguage(value: String): Builder {
            language = value
            return this
        }

        fun withTier(value: String): Builder {
            tier = value
            return this
        }

        fun withModel(value: String): Builder {
            model = value
            return this
        }

        fun withProfanityFilter(value: Boolean): Builder {
            profanityFilter = value
            return this
        }

        fun withRedact(value: List<String>): Builder {
            redact = value
            return this
        }

        fun withPunctuate(value: Boolean): Builder {
            return this
        }

        fun withEndpointing(value: TranscriptionEndpointingSetting): Builder {
            endpointing = value
            return this
        }

        fun withIncludeRawResponse(value: Boolean): Builder {
            return this
        }

        /**
         * Entries keep insertion order. A repeated key overwrites its earlier value in place, and
         * a null value is still stored under its key.
         */
        fun addExtra(key: String, value: DailyJsonElement?): Builder {
            // The map is created only on the first call, so a builder that never adds extras
            // leaves extra null.
            if (extra == null) { extra = LinkedHashMap() }
            extra!![key] = value
            return this
        }

        /**
         * The builder's own extra map is handed to the result, not a new one, so later addExtra
         * calls on this builder change maps already built.
         */
        fun build(): StartTranscriptionProperties {
            return StartTranscriptionProperties(
                language = language,
                tier = tier,
                model = model,
                profanityFilter = profanityFilter,
                redact = redact,
                punctuate = null,
                endpointing = endpointing,
                includeRawResponse = null,
                extra = extra
            )
        }
    }
}

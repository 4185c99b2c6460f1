/*
 * Describes a partial change to client settings in which each section is an optional nested
 * update, serialized through UpdateSerializer under the keys "inputs" and "publishing". Both
 * sections default to null, so a key missing from decoded input leaves that section null. The
 * nested Builder collects sections one at a time, and build assembles them into an instance.
 */
package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientSettingsUpdate(
    @SerialName("inputs")
    @Serializable(with = UpdateSerializer::class)
    val inputSettings: Update<InputSettingsUpdate>? = null,
    @SerialName("publishing")
    @Serializable(with = UpdateSerializer::class)
    val publishingSettings: Update<PublishingSettingsUpdate>? = null,
) {
    /**
     * Sections that are never set stay null, matching the constructor defaults; each setter
     * returns the builder so calls can chain.
     */
    class Builder {
        private var inputSettings: Update<InputSettingsUpdate>? = null
        private var publishingSettings: Update<PublishingSettingsUpdate>? = null

        fun withInputSettings(value: Update<InputSettingsUpdate>) = apply {
            inputSettings = value
        }

        fun withPublishingSettings(value: Update<PublishingSettingsUpdate>) = apply {
            publishingSettings = value
        }

        /**
         * Each call creates a new instance from the builder's current fields, so build can be
         * called again after further changes.
         */
        fun build() = ClientSettingsUpdate(
            inputSettings,
            publishingSettings,
        )
    }
}

/*
 * Serializable pairing of complete input settings with complete publishing settings.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class ClientSettings(
    val inputSettings: InputSettings,
    val publishingSettings: PublishingSettings,
)

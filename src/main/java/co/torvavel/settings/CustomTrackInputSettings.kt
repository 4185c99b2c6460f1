/*
 * Serializable input settings that pair an enabled flag with the custom track settings; its
 * constructor is internal to the module.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
data class CustomTrackInputSettings internal constructor(
    val isEnabled: Boolean,
    val settings: CustomMediaTrackSettings
)

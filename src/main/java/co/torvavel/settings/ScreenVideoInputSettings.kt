/*
 * Serializable screen video input state, stored under the key isEnabled.
 */
package co.torvavel.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScreenVideoInputSettings(
    @SerialName("isEnabled")
    val isEnabled: Boolean,
)

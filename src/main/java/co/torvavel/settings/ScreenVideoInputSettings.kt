package co.torvavel.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ScreenVideoInputSettings(
    @SerialName("isEnabled")
    val isEnabled: Boolean,
)

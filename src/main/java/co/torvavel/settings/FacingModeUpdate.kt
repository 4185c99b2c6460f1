package co.torvavel.settings

import kotlinx.serialization.Serializable

/** An update of the direction the camera points relative to the device. */
@Serializable
enum class FacingModeUpdate : Update<FacingModeUpdate> {
    user,
    environment,
}

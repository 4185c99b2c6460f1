package co.torvavel.settings

import kotlinx.serialization.Serializable

/** The direction a camera points relative to the device. */
@Serializable
enum class FacingMode {
    user,
    environment,
}

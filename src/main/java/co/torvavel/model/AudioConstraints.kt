package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * AudioConstraints is the type for audio constraints
 */
@Serializable
public data class AudioConstraints(
    val deviceId: DeviceIdConstraint? = null,
)

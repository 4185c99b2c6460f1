/*
 * Serializable ICE settings; placement may be left out when decoding, but iceServers is required.
 */
package co.torvavel.model.ice_config

import kotlinx.serialization.Serializable

@Serializable
data class IceConfig(
    val placement: IceConfigPlacement? = null,
    val iceServers: List<IceServers>
)

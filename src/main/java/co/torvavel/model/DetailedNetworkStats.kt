/*
 * Serializable network statistics pairing the latest figures with optional worst-case video packet
 * loss.
 */
package co.torvavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DetailedNetworkStats(
    val latest: LatestStats,
    @SerialName("worstVideoRecvPacketLoss") val worstVideoReceivePacketLoss: Float? = null,
    val worstVideoSendPacketLoss: Float? = null,
)

package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Most recently measured network statistics. Includes the full stats data that the client measures
 * as well as an overall quality value and the current network threshold.
 * @property stats A [DetailedNetworkStats] with the details of the network stats.
 * @property quality The overall quality of the network.
 * @property threshold The current [Threshold] indicating recent change to the network.
 * @property previousThreshold The [Threshold] that preceded [threshold] if threshold has changed.
 */
@Serializable
data class NetworkStats(
    val stats: DetailedNetworkStats,
    val quality: Int,
    val threshold: Threshold,
    val previousThreshold: Threshold? = null,
)

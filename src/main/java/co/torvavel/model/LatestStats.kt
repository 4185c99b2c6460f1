package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Call quality network statistics.
 *
 * @property receiveBitsPerSecond Receive bits per second.
 * @property sendBitsPerSecond Send bits per second.
 * @property timestamp Timestamp of when the stats were captured
 * @property videoRecvBitsPerSecond Video receive bits per second.
 * @property videoSendBitsPerSecond Video send bits per second.
 * @property videoRecvPacketLoss Video receive packet loss.
 * @property videoSendPacketLoss Video send packet loss.
 * @property totalRecvPacketLoss Total receive packet loss.
 * @property totalSendPacketLoss Total send packet loss.
 */
@Serializable
data class LatestStats (
   val receiveBitsPerSecond: Float? = null,
   val sendBitsPerSecond: Float? = null,
   val timestamp: Float? = null,
   val videoRecvBitsPerSecond: Float? = null,
   val videoSendBitsPerSecond: Float? = null,
   val videoRecvPacketLoss: Float? = null,
   val videoSendPacketLoss: Float? = null,
   val totalRecvPacketLoss: Float? = null,
   val totalSendPacketLoss: Float? = null,
)

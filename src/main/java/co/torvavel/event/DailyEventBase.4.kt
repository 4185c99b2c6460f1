package co.torvavel.event

import co.torvavel.model.DetailedNetworkStats
import co.torvavel.model.NetworkConnectionEventType
import co.torvavel.model.NetworkConnectionStatusUpdate
import co.torvavel.model.NetworkConnectionType
import co.torvavel.model.NetworkStats
import co.torvavel.model.Threshold
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("action")
public sealed class DailyEventBase : DailyEvent {

    @Serializable
    @SerialName("local-audio-level")
    internal data class LocalAudioLevel(val audioLevel: Float) : DailyEventBase() {
        /**
         * Each event forwards its payload to exactly one visitor callback.
         */
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onLocalAudioLevel(audioLevel = audioLevel)
        }
    }

    @Serializable
    @SerialName("network-connection-status-updated")
    internal data class NetworkConnectionStatusUpdated(
        val connection: NetworkConnectionType,
        val event: NetworkConnectionEventType
    ) : DailyEventBase() {

        override fun visit(visitor: DailyEventVisitor) {
            // The wire field "connection" is handed on as the update's type.
            visitor.onNetworkConnectionStatusUpdated(
                connectionStatusUpdate = NetworkConnectionStatusUpdate(
                    type = connection,
                    event = this.event
                )
            )
        }
    }

    /**
     * previousThreshold defaults to null, so a payload without that key still decodes.
     */
    @Serializable
    @SerialName("network-stats-updated")
    internal data class NetworkStatsUpdated(
        var stats: DetailedNetworkStats,
        var quality: Int,
        var threshold: Threshold,
        var previousThreshold: Threshold? = null
    ) : DailyEventBase() {
        override fun visit(visitor: DailyEventVisitor) {
            visitor.onNetworkStatsUpdated(
                networkStats = NetworkStats(
                    stats = stats,
                    quality = quality,
                    threshold = threshold,
                    previousThreshold = previousThreshold
                )
            )
        }
    }
}

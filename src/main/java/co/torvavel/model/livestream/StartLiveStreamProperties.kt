/*
 * Holds the serializable parameters for starting a live stream, combining the endpoints, optional
 * streaming settings and an optional stream id encoded through StreamIdSerializer.
 */
package co.torvavel.model.livestream

import co.torvavel.model.streaming.StreamId
import co.torvavel.model.streaming.StreamingSettings
import co.torvavel.util.StreamIdSerializer
import kotlinx.serialization.Serializable

@Serializable
data class StartLiveStreamProperties(
    val endpoints: LiveStreamEndpoints,
    val streamingSettings: StreamingSettings?,
    @Serializable(with = StreamIdSerializer::class)
    val streamId: StreamId?,
    /**
     * Whether to start a new live stream.
     */
    val forceNew: Boolean?
)

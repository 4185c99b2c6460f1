/*
 * Reports a recording's state as a serializable value, with its id, its layout and who started it,
 * and the stream it is tied to; startedBy is encoded through PeerIdSerializer.
 */
package co.torvavel.model.recording

import co.torvavel.model.ParticipantId
import co.torvavel.model.streaming.StreamId
import co.torvavel.model.streaming.StreamingLayout
import co.torvavel.util.PeerIdSerializer
import co.torvavel.util.StreamIdSerializer
import kotlinx.serialization.Serializable

/**
 * Every field except streamId defaults to null, so decoding accepts input without those keys,
 * while a missing streamId fails.
 */
@Serializable
data class RecordingStatus(
    val recordingId: RecordingId? = null,
    @Serializable(with = PeerIdSerializer::class)
    val startedBy: ParticipantId? = null,
    /**
     * The layout of the recording.
     */
    val layout: StreamingLayout? = null,
    @Serializable(with = StreamIdSerializer::class)
    val streamId: StreamId,
)

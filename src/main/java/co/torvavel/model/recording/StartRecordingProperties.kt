/*
 * Serializable holder for optional streaming settings, an instance id and a force-new flag; each
 * may be null.
 */
package co.torvavel.model.recording

import co.torvavel.model.streaming.StreamId
import co.torvavel.model.streaming.StreamingSettings
import kotlinx.serialization.Serializable

@Serializable
internal data class StartRecordingProperties(
    val streamingSettings: StreamingSettings?,
    val instanceId: StreamId?,
    val forceNew: Boolean?,
)

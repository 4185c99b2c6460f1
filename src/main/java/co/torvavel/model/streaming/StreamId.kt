package co.torvavel.model.streaming

import co.torvavel.util.StreamIdSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * A type-safe identifier for a stream or instance.
 */
@Serializable(StreamIdSerializer::class)
public data class StreamId(val id: UUID)

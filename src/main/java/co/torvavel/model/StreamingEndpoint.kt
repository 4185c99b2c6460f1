package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Streaming endpoint configuration.
 *
 * @property name Endpoint name
 * @property type Streaming endpoint type
 * @property config Endpoint configuration value
 */
@Serializable
data class StreamingEndpoint(
    val name: String,
    val type: StreamingEndpointType,
    val config: Int,
)

/*
 * Serializable wrapper that gives a request identifier its own type over a Long.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
public data class RequestId(val id: Long)

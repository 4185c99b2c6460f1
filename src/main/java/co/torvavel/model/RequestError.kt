/*
 * Serializable error that holds one message string for a failed request.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
public data class RequestError(public val msg: String)

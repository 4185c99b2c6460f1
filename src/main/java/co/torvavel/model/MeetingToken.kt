/*
 * Serializable wrapper for a required token string; decoding fails without it.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class MeetingToken(val token: String)

/*
 * Serializable session record; when input leaves id out, it decodes as null.
 */
package co.torvavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("meetingSession")
data class MeetingSession(val id: String? = null)

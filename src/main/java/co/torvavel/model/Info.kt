package co.torvavel.model

import co.torvavel.util.DateAsLongSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Information about a participant.
 *
 * @property permissions Participant's updateable permissions
 * @property joinedAt Date and time when the participant joined the call
 * @property isOwner True if participant has meeting owner permissions
 * @property userName Participant user name
 */
@Serializable
data class Info(
   @Serializable(DateAsLongSerializer::class)
   val joinedAt: Date? = null,
   val isLocal: Boolean,
   val isOwner: Boolean,
   val userId: String? = null,
   val userName: String? = null,
   val permissions: ParticipantPermissions? = null,
)

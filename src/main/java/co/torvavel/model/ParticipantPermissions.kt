package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * A participant's permissions.
 *
 * @property hasPresence Whether the participant has presence.
 * @property canSend The send permissions granted to the participant.
 * @property canAdmin The admin permissions granted to the participant.
 * @property canReceive The receive permissions of the participant.
 */
@Serializable
data class ParticipantPermissions(
    val hasPresence: Boolean,
    val canSend: Set<CanSendPermission>,
    val canAdmin: Set<CanAdminPermission>,
    val canReceive: CanReceivePermission,
)

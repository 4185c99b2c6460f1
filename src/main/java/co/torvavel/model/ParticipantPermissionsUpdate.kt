package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * An update to a participant's permissions. Every field is optional.
 *
 * @property hasPresence The new presence setting.
 * @property canSend The new send permissions.
 * @property canAdmin The new admin permissions.
 * @property canReceive The update to the receive permissions.
 */
@Serializable
data class ParticipantPermissionsUpdate(
    val hasPresence: Boolean? = null,
    val canSend: Set<CanSendPermission>? = null,
    val canAdmin: Set<CanAdminPermission>? = null,
    val canReceive: CanReceivePermissionUpdate? = null,
)

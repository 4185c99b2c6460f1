package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Used to specify the configuration of receive settings for tracks.
 * [base] The base permissions which apply to all participants and tracks by default.
 * [byUserId] Permissions assigned to specific users.
 * [byParticipantId] Permissions assigned to specific participant IDs.
 */
@Serializable
data class CanReceivePermission(
    val base: CanReceiveMediaPermissionFull,
    val byUserId: Map<String, CanReceiveMediaPermissionPartial>? = null,
    val byParticipantId: Map<String, CanReceiveMediaPermissionPartial>? = null,
)

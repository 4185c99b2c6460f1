/*
 * Serializable update with an optional full base permission and optional partial permissions keyed
 * by user ID or participant ID.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class CanReceivePermissionUpdate(
    val base: CanReceiveMediaPermissionFull? = null,
    val byUserId: Map<String, CanReceiveMediaPermissionPartial>? = null,
    val byParticipantId: Map<String, CanReceiveMediaPermissionPartial>? = null,
)

/*
 * Describes a forward target by nullable id, name and avatar, an integer type and an optional ttl.
 */
package com.belvivia.moss.home.model

data class ForwardRoomInfo(
    val id: String?,
    val name: String?,
    val avatar: String?,
    val type: Int,
    val ttl: Long? = null
)

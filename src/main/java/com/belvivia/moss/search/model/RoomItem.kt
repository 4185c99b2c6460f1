/*
 * Holds nullable pubkey, name and avatar plus an integer type, compared by identity.
 */
package com.belvivia.moss.search.model

class RoomItem(
    val pubkey: String?,
    val name: String?,
    val avatar: String?,
    val type: Int,
)

/*
 * Holds optional call details: duration, room ID and call type, all nullable.
 */
package com.belvivia.moss.base.firebase.model

data class PushCallExtra(
    val duration: Long?,
    val roomID: String?,
    val callType: String?,
)

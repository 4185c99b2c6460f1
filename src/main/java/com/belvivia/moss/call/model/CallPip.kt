/*
 * Call snapshot: duration text, audio and camera flags, optional main member.
 */
package com.belvivia.moss.call.model

class CallPip(
    val durationString: String,
    val audioOff: Boolean,
    val cameraOff: Boolean,
    val main: GroupMemberCall?,
)

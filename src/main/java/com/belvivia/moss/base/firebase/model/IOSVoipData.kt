/*
 * Holds a VoIP payload: a type string that defaults to CALL_INITIATED, plus a required uuid and
 * handle.
 */
package com.belvivia.moss.base.firebase.model

class IOSVoipData(
    val type: String = "CALL_INITIATED",
    val uuid: String,
    val handle: String
)

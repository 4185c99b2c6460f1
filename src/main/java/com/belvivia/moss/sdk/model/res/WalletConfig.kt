/*
 * Moshi maps the snake_case JSON keys named in each @Json annotation onto these Int limits.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

/**
 * Constructor defaults of 60, 75, 24 and 15 apply whenever those arguments are omitted.
 */
data class WalletConfig(
    @Json(name="max_transfer_note_length") val maxTransferNoteLength: Int = 60,
    @Json(name="red_packet_note_limit") val redPacketNoteLimit: Int = 75,
    @Json(name="transfer_timeout_time") val transferTimeoutTime: Int = 24,
    @Json(name="withdraw_estimated_time") val withdrawEstimatedTime : Int = 15
)

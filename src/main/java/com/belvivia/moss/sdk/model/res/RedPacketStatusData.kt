/*
 * Parcelable red packet state with expiry, claimed amount as text, finished flag and optional
 * symbol.
 */
package com.belvivia.moss.sdk.model.res

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RedPacketStatusData(
    val expiredAt: Long,
    val claimedAmount: String,
    val isFinished: Boolean,
    var symbol: String? = null
): Parcelable

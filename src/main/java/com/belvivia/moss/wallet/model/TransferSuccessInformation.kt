package com.belvivia.moss.wallet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the transfer result screen shows after a transfer went through; passed in an Intent.
 */
@Parcelize
class TransferSuccessInformation(
    val orderType: String,
    val orderId: String,
    val orderHash: String,
    val finishedAt: Long,
    val iconUrl: String,
    val symbol: String,
    val amount: String,
    val fee: String,
    val fromSdk: Boolean,
) : Parcelable

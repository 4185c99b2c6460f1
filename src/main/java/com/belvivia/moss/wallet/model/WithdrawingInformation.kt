/*
 * Parcelable record of a withdrawal's sent and received amounts, currency and order ID; @Parcelize
 * generates its Parcel code.
 */
package com.belvivia.moss.wallet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class WithdrawingInformation(
    val withdrawAmount: String,
    val receivedAmount: String,
    val currency: String,
    val orderId: String,
) : Parcelable

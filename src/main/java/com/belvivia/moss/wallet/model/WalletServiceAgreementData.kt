package com.belvivia.moss.wallet.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * wallet agreement list item.
 */
@Parcelize
data class WalletServiceAgreementData(
    val agreementId: Int,
    var confirmedAt: Long,
    val required: Boolean,
    val title: String?,
    val type: String?,
    val path: String?,
    val version: Int,
    val bannerFlag: String?,
) : Parcelable

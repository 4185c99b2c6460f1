/*
 * Open Parcelable base for account contacts. Subclasses override its open vals, and @Parcelize
 * serialises its five constructor properties.
 */
package com.belvivia.moss.wallet.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
open class WalletAccountData (
    open val id: Long,
    open val type: String,
    open val contactNickname: String,
    open val contactAddress: String?,
    open val contactPubkey: String?,
) : Parcelable

/*
 * Extends WalletAccountData with an optional avatar and name. Its five overridden values are
 * passed straight to the parent constructor, and @Parcelize writes all seven constructor
 * properties.
 */
package com.belvivia.moss.wallet.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class WalletAccount (
    override var id: Long,
    override var type: String,
    override var contactNickname: String,
    override var contactAddress: String?,
    override var contactPubkey: String?,
    val avatar: String?,
    val name: String?,
) : WalletAccountData(id, type, contactNickname, contactAddress, contactPubkey), Parcelable

/*
 * Open base request that holds only a contact nickname, which subclasses override.
 */
package com.belvivia.moss.wallet.model

open class WalletAccountModifyReq (
    open val contactNickname: String,
)

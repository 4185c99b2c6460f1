/*
 * Holds an optional PIN and MFA code, both null by default.
 */
package com.belvivia.moss.wallet.model

open class WalletSignReq(
    open var pinCode: String? = null,
    open var mfaCode: String? = null
)

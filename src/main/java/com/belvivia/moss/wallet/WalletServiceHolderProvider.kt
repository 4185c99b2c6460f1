/*
 * Returns the one WalletServiceActivity given at construction on every call, as a plain function
 * object.
 */
package com.belvivia.moss.wallet

class WalletServiceHolderProvider(
    private val activity: WalletServiceActivity
) : Function0<WalletServiceActivity> {
    override fun invoke(): WalletServiceActivity = activity

}

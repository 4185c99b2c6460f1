/*
 * Returns the one WalletDashboardActivity given at construction on every call, as a plain function
 * object.
 */
package com.belvivia.moss.wallet

class WalletDashboardHolderProvider(
    private val activity: WalletDashboardActivity
) : Function0<WalletDashboardActivity> {
    override fun invoke(): WalletDashboardActivity = activity

}

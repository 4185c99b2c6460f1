/*
 * Casts the view model to WalletDashboardVM and suspends while feeding its state5 flow into a
 * WalletSecurityTipCollector bound to this activity.
 */
package com.belvivia.moss.wallet

import com.belvivia.moss.wallet.vm.WalletDashboardVM

internal suspend fun WalletDashboardActivity.collectSecurityTips() {
    (viewModel as WalletDashboardVM).state5.collect(
        WalletSecurityTipCollector(this)
    )
}

/*
 * Casts the activity's view model to WalletDashboardVM, which throws if it is another type, and
 * suspends while feeding its eventChannel into a WalletDashboardStateCollector bound to this
 * activity.
 */
package com.belvivia.moss.wallet

import com.belvivia.moss.wallet.vm.WalletDashboardVM

internal suspend fun WalletDashboardActivity.collectDashboardState() {
    (viewModel as WalletDashboardVM).eventChannel
        .collect(WalletDashboardStateCollector(this))
}

/*
 * Casts the view model to WalletServiceVM and suspends while feeding its eventChannel into a
 * WalletServiceListCollector bound to this activity.
 */
package com.belvivia.moss.wallet

import com.belvivia.moss.wallet.vm.WalletServiceVM

internal suspend fun WalletServiceActivity.collectServiceList() {
    (viewModel as WalletServiceVM).eventChannel
        .collect(WalletServiceListCollector(this))
}

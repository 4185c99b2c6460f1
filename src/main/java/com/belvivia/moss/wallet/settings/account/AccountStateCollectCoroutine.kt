/*
 * Passes every AccountVM event to an AccountActivityStateCollector; the viewModel must be an
 * AccountVM, or the cast throws.
 */
package com.belvivia.moss.wallet.settings.account

import com.belvivia.moss.wallet.settings.account.vm.AccountVM

internal suspend fun AccountActivity.collectAccountState() {
    (viewModel as AccountVM).eventChannel.collect(AccountActivityStateCollector(
        this
    ))
}

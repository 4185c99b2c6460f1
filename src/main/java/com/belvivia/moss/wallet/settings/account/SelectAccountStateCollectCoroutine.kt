/*
 * Passes every AccountListVM event to a SelectAccountStateCollector; the viewModel must be an
 * AccountListVM, or the cast throws.
 */
package com.belvivia.moss.wallet.settings.account

import com.belvivia.moss.wallet.settings.account.vm.AccountListVM

internal suspend fun SelectAccountActivity.collectSelectAccountState() {
    (viewModel as AccountListVM).eventChannel.collect(SelectAccountStateCollector(
        this
    ))
}

package com.belvivia.moss.wallet.settings.account

import com.belvivia.moss.wallet.settings.account.vm.AccountListVM

/**
 * Suspends for as long as the uiState flow is collected.
 */
internal suspend fun SelectAccountActivity.collectSelectAccountState() {
    (viewModel as AccountListVM).uiState.collect(SelectAccountStateCollector(
        this
    ))
}

package com.belvivia.moss.wallet.settings.account

/**
 * Suspends for as long as stateFlow4 is collected.
 */
internal suspend fun AccountActivity.collectAccountState() {
    viewModel().stateFlow4.collect(
        PubkeyStateCollector(this)
    )
}

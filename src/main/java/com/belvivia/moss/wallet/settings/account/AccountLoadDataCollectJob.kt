/*
 * Feeds every value of the view model's uiState into a new PubkeyStateCollector.
 */
package com.belvivia.moss.wallet.settings.account

internal suspend fun AccountActivity.collectPubkeyState() {
    viewModel.uiState.collect(
        PubkeyStateCollector(this)
    )
}

package com.belvivia.moss.wallet.payout

internal class AlertErrorLoadCoroutine(private val activity: PayOutActivity) {
    suspend operator fun invoke() {
        (activity.viewModel as PayOutVM).walletUserInfoStateFlow.collect(AlertErrorStateCollector(activity))
    }
}
